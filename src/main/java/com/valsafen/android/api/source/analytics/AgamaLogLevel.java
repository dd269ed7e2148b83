package com.valsafen.android.api.source.analytics;

import com.google.gson.annotations.SerializedName;

/**
 * Log levels for the Valsafen instance of agama analytics
 */
public enum AgamaLogLevel {
    /**
     * Log level info.
     */
    @SerializedName("info") INFO,
    /**
     * Log level debug.
     */
    @SerializedName("debug") DEBUG,
    /**
     * Log level warning.
     */
    @SerializedName("warning") WARNING,
    /**
     * Log level error.
     */
    @SerializedName("error") ERROR,
    /**
     * Log level fatal.
     */
    @SerializedName("fatal") FATAL
}
