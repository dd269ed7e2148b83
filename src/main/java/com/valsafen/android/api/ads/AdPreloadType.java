/*
 * Lists the ad preload modes, each with the Gson name it takes in JSON.
 */
package com.valsafen.android.api.ads;

import com.google.gson.annotations.SerializedName;

/**
 * Ad preload type
 */
public enum AdPreloadType {
    /**
     * No preloading
     */
    @SerializedName("none")
    NONE,
    /**
     * Preload mid- and post-rolls
     */
    @SerializedName("midroll-and-postroll")
    MIDROLL_AND_POSTROLL;

    public static AdPreloadType from(String value) {
        for (AdPreloadType t : AdPreloadType.values()) {
            // Matches the Java constant name, such as MIDROLL_AND_POSTROLL, not the JSON name; a
            // null or unknown value returns null.
            if (t.name().equals(value))
                return t;
        }
        return null;
    }
}
