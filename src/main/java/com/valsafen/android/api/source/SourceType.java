/*
 * Gson writes each constant as its MIME type string. HLS and HLSX differ only in that string.
 */
package com.valsafen.android.api.source;

import com.google.gson.annotations.SerializedName;

/**
 * The type of a source; the declaration order is read by ordinal() (0 is DASH, 1 and 2 are HLS).
 */
public enum SourceType {
    @SerializedName("application/dash+xml") DASH,
    @SerializedName("application/x-mpegurl") HLS,
    @SerializedName("application/vnd.apple.mpegurl") HLSX,
    @SerializedName("video/mp4") MP4
}
