/*
 * Gson writes each constant as its @SerializedName string rather than the Java name; for example,
 * STANDARD is written as "valsafen".
 */
package com.valsafen.android.api.source;

import com.google.gson.annotations.SerializedName;

/**
 * The integration that plays an ad description.
 */
public enum AdIntegration {
    @SerializedName("valsafen") STANDARD,
    @SerializedName("spotx") SPOTX,
    @SerializedName("google-ima") GOOGLE_IMA
}
