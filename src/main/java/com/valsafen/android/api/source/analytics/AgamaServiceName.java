package com.valsafen.android.api.source.analytics;

import com.google.gson.annotations.SerializedName;

/**
 * Different options for the `serviceName` of the {@link AgamaSourceConfiguration}
 */
public enum AgamaServiceName {
    /**
     * Live service name
     */
    @SerializedName("live") LIVE,
    /**
     * SVOD service name
     */
    @SerializedName("svod") SVOD,
    /**
     * NVOD service name
     */
    @SerializedName("nvod") NVOD,
    /**
     * TVOD service name
     */
    @SerializedName("tvod") TVOD,
    /**
     * AVOD service name
     */
    @SerializedName("avod") AVOD,
    /**
     * Catchup TV service name
     */
    @SerializedName("catchuptv") CATCHUPTV;
}
