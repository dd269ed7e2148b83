package com.valsafen.android.api.source.analytics;

import i.f.e.y.c;

/**
 * Log levels for the Valsafen instance of agama analytics
 */
public enum AgamaLogLevel {
    /**
     * Log level info.
     */
    @c("info") INFO,
    /**
     * Log level debug.
     */
    @c("debug") DEBUG,
    /**
     * Log level warning.
     */
    @c("warning") WARNING,
    /**
     * Log level error.
     */
    @c("error") ERROR,
    /**
     * Log level fatal.
     */
    @c("fatal") FATAL
}
