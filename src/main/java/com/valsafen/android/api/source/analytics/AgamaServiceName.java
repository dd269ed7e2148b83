package com.valsafen.android.api.source.analytics;

import i.f.e.y.c;

/**
 * Different options for the `serviceName` of the {@link AgamaSourceConfiguration}
 */
public enum AgamaServiceName {
    /**
     * Live service name
     */
    @c("live") LIVE,
    /**
     * SVOD service name
     */
    @c("svod") SVOD,
    /**
     * NVOD service name
     */
    @c("nvod") NVOD,
    /**
     * TVOD service name
     */
    @c("tvod") TVOD,
    /**
     * AVOD service name
     */
    @c("avod") AVOD,
    /**
     * Catchup TV service name
     */
    @c("catchuptv") CATCHUPTV;
}
