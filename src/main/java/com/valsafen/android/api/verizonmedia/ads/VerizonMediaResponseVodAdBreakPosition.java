/*
 * Enum of the positions an on-demand ad break can have, with Gson mapping each constant to its
 * lowercase JSON string.
 */
package com.valsafen.android.api.verizonmedia.ads;

import com.google.gson.annotations.SerializedName;

public enum VerizonMediaResponseVodAdBreakPosition {
    @SerializedName("preroll")
    PREROLL,

    @SerializedName("midroll")
    MIDROLL,

    @SerializedName("postroll")
    POSTROLL,

    @SerializedName("pause")
    PAUSE,

    @SerializedName("overlay")
    OVERLAY,

    @SerializedName("")
    UNKNOWN
}
