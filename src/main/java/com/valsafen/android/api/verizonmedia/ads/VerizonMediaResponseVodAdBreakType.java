/*
 * Enum of ad break kinds, which Gson reads from the JSON strings "linear" and "nonlinear".
 */
package com.valsafen.android.api.verizonmedia.ads;

import com.google.gson.annotations.SerializedName;

public enum VerizonMediaResponseVodAdBreakType {
    @SerializedName("linear")
    LINEAR,

    @SerializedName("nonlinear")
    NONLINEAR
}
