/*
 * Enum of preplay response kinds, with Gson names matching the typeId values.
 */
package com.valsafen.android.api.verizonmedia.reponses;

import com.google.gson.annotations.SerializedName;

public enum VerizonMediaPreplayResponseType {
    @SerializedName("vod")
    VOD("vod"),

    @SerializedName("live")
    LIVE("live");

    public final String typeId;

    VerizonMediaPreplayResponseType(String id) {
        this.typeId = id;
    }

    /**
     * Linear search by typeId. Returns null when nothing matches, including when id is null,
     * because equals(null) is false.
     */
    public static VerizonMediaPreplayResponseType from(String id) {
        for (VerizonMediaPreplayResponseType type : VerizonMediaPreplayResponseType.values()) {
            if (type.typeId.equals(id)) {
                return type;
            }
        }

        return null;
    }
}
