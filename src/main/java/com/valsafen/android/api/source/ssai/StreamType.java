/*
 * Gson reads the live or on-demand kind through @SerializedName, and from() reads it through the
 * type field, which holds the same strings.
 */
package com.valsafen.android.api.source.ssai;

import com.google.gson.annotations.SerializedName;

/**
 * Whether a stream is live or on demand.
 */
public enum StreamType {
    @SerializedName("live") LIVE("live"),
    @SerializedName("vod") VOD("vod");

    public final String type;

    StreamType(String type) {
        this.type = type;
    }

    public static StreamType from(String type) {
        for (StreamType value : values()) {
            if (value.type.equals(type)) {
                return value;
            }
        }
        // Gives null for any other string or for null.
        return null;
    }
}
