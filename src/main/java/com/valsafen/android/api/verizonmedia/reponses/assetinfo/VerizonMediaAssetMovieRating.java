package com.valsafen.android.api.verizonmedia.reponses.assetinfo;

import i.f.e.y.c;

/**
 * Movie ratings carried as numeric strings, from "-1" (not available) up to "7" (not rated).
 */
public enum VerizonMediaAssetMovieRating {
    @c("-1")
    NOT_AVAILABLE("-1"),

    @c("0")
    NOT_APPLICABLE("0"),

    @c("1")
    G("1"),

    @c("2")
    PG("2"),

    @c("3")
    PG_13("3"),

    @c("4")
    N("4"),

    @c("5")
    RC_17("5"),

    @c("6")
    X("6"),

    @c("7")
    NOT_RATED("7");

    public String rating;

    VerizonMediaAssetMovieRating(String rating) {
        this.rating = rating;
    }

    public String getRating() {
        return rating;
    }
}
