/*
 * Asset info response that Gson fills from JSON, with @SerializedName mapping each snake_case key
 * to its field. Gson does not call the constructor here; it sets the final fields by reflection.
 * Keys missing from the JSON therefore leave null, 0 or 0.0. The constructor builds the same
 * object by hand, taking arguments in field order.
 */
package com.valsafen.android.internal.verizonmedia.preplay;

import com.google.gson.annotations.SerializedName;
import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaAssetInfoResponse;
import com.valsafen.android.api.verizonmedia.reponses.assetinfo.Boundary;
import com.valsafen.android.api.verizonmedia.reponses.assetinfo.ThumbnailResolution;
import com.valsafen.android.api.verizonmedia.reponses.assetinfo.VerizonMediaAssetMovieRating;
import com.valsafen.android.api.verizonmedia.reponses.assetinfo.VerizonMediaAssetTvRating;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The Verizon Media asset info response, under the JSON names of the asset info API.
 */
public class VerizonMediaAssetInfo implements VerizonMediaAssetInfoResponse {
    @SerializedName("asset")
    public final String asset;
    /**
     * Kept as the int that arrives in the JSON, not turned into a boolean; is_ad and error are
     * handled the same way.
     */
    @SerializedName("audio_only")
    public final int audioOnly;
    @SerializedName("boundary_details")
    public final ArrayList<Boundary> boundaryDetails;
    @SerializedName("desc")
    public final String desc;
    /**
     * Read as a double, so fractional values survive; slice_dur is read the same way.
     */
    @SerializedName("duration")
    public final double duration;
    @SerializedName("error")
    public final int error;
    @SerializedName("external_id")
    public final String externalId;
    @SerializedName("is_ad")
    public final int isAd;
    @SerializedName("max_slice")
    public final int maxSlice;
    /**
     * Raw HashMap: Gson fills it with its default types, so JSON numbers inside come back as
     * Double and nested objects as maps.
     */
    @SerializedName("meta")
    public final HashMap meta;
    @SerializedName("movie_rating")
    public final VerizonMediaAssetMovieRating movieRating;
    @SerializedName("owner")
    public final String owner;
    @SerializedName("poster_url")
    public final String posterUrl;
    /**
     * Each JSON entry must be a whole number, or Gson fails to read it as Integer.
     */
    @SerializedName("rates")
    public final ArrayList<Integer> rates;
    @SerializedName("rating_flags")
    public final int ratingFlags;
    @SerializedName("slice_dur")
    public final double sliceDur;
    @SerializedName("thumb_prefix")
    public final String thumbPrefix;
    @SerializedName("thumbs")
    public final ArrayList<ThumbnailResolution> thumbs;
    @SerializedName("tv_rating")
    public final VerizonMediaAssetTvRating tvRating;

    /**
     * Arguments are stored as given, so the lists and the map are shared with the caller, not
     * copied.
     */
    public VerizonMediaAssetInfo(String asset, int audioOnly, ArrayList<Boundary> boundaryDetails, String desc, double duration, int error, String externalId, int isAd, int maxSlice, HashMap meta, VerizonMediaAssetMovieRating movieRating, String owner, String posterUrl, ArrayList<Integer> rates, int ratingFlags, double sliceDur, String thumbPrefix, ArrayList<ThumbnailResolution> thumbs, VerizonMediaAssetTvRating tvRating) {
        this.asset = asset;
        this.audioOnly = audioOnly;
        this.boundaryDetails = boundaryDetails;
        this.desc = desc;
        this.duration = duration;
        this.error = error;
        this.externalId = externalId;
        this.isAd = isAd;
        this.maxSlice = maxSlice;
        this.meta = meta;
        this.movieRating = movieRating;
        this.owner = owner;
        this.posterUrl = posterUrl;
        this.rates = rates;
        this.ratingFlags = ratingFlags;
        this.sliceDur = sliceDur;
        this.thumbPrefix = thumbPrefix;
        this.thumbs = thumbs;
        this.tvRating = tvRating;
    }
}
