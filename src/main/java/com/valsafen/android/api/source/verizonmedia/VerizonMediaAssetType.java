/*
 * Lists three asset kinds, each carrying the lowercase string Gson also uses for it in JSON;
 * from() maps such a string back to its constant.
 */
package com.valsafen.android.api.source.verizonmedia;

import com.google.gson.annotations.SerializedName;

/**
 * Enum representing supported Verizon Media asset types.
 */
@SuppressWarnings("unused")
public enum VerizonMediaAssetType {
    
    @SerializedName("asset") ASSET("asset"),
    @SerializedName("channel") CHANNEL("channel"),
    @SerializedName("event") EVENT("event");


    public final String assetType;


    VerizonMediaAssetType(String assetType) {
        this.assetType = assetType;
    }


    /**
     * Linear scan in declaration order; a null or unmatched string returns null rather than
     * throwing.
     */
    public static VerizonMediaAssetType from(String type) {
        for (VerizonMediaAssetType mediaType : VerizonMediaAssetType.values()) {
            if (mediaType.assetType.equals(type)) {
                return mediaType;
            }
        }

        return null;
    }
}
