/*
 * Connection states of the cast client, each with a lower-case name used for Gson serialization.
 */
package com.valsafen.android.internal.cast.chromecast;

import com.google.gson.annotations.SerializedName;

public enum ConnectionState {
    @SerializedName("unavailable")
    UNAVAILABLE,

    @SerializedName("available")
    AVAILABLE,

    @SerializedName("connecting")
    CONNECTING,

    @SerializedName("connected")
    CONNECTED,
}
