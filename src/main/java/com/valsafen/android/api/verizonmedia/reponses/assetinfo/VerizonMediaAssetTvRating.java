package com.valsafen.android.api.verizonmedia.reponses.assetinfo;

import i.f.e.y.c;

/**
 * TV ratings carried as numeric strings, from "-1" (not available) up to "7" (not rated).
 */
public enum VerizonMediaAssetTvRating {
    @c("-1")
    NOT_AVAILABLE("-1"),

    @c("0")
    NOT_APPLICABLE("0"),

    @c("1")
    TV_Y("1"),

    @c("2")
    TV_Y7("2"),

    @c("3")
    TV_G("3"),

    @c("4")
    TV_PG("4"),

    @c("5")
    TV_14("5"),

    @c("6")
    TV_MA("6"),

    @c("7")
    NOT_RATED("7");

    public String rating;

    VerizonMediaAssetTvRating(String rating) {
        this.rating = rating;
    }

    public String getRating() {
        return rating;
    }
}
