/*
 * Builds a VerizonMediaAssetInfo from an asset-info JSON object that Gson passes to this
 * deserializer. The Gson tree is turned back into text and read through JsonObjectWrapper, whose
 * org.json arrays drive three loops. Thumbnails and boundary entries are each re-serialized and
 * mapped to concrete classes by GsonHelper, and rates are read as ints. Scalar fields are then
 * read one by one, the meta object becomes a raw HashMap, and the two rating strings are matched
 * to enum constants before everything goes to the constructor in one call.
 */
package com.valsafen.android.internal.util.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.valsafen.android.api.verizonmedia.reponses.assetinfo.Boundary;
import com.valsafen.android.api.verizonmedia.reponses.assetinfo.ThumbnailResolution;
import com.valsafen.android.api.verizonmedia.reponses.assetinfo.VerizonMediaAssetMovieRating;
import com.valsafen.android.api.verizonmedia.reponses.assetinfo.VerizonMediaAssetTvRating;

import com.valsafen.android.internal.util.json2.JsonObjectWrapper;
import com.valsafen.android.internal.verizonmedia.preplay.AssetBoundaryC3;
import com.valsafen.android.internal.verizonmedia.preplay.AssetBoundaryC7;
import com.valsafen.android.internal.verizonmedia.preplay.AssetBoundaryHalftime;
import com.valsafen.android.internal.verizonmedia.preplay.AssetThumbnailResolution;
import com.valsafen.android.internal.verizonmedia.preplay.VerizonMediaAssetInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssetInfoDeserializer implements JsonDeserializer {
    public static final String TAG = "VRZAssetInfoSerializer";

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The Gson element is serialized back to a string because JsonObjectWrapper is built from
        // text, not from a Gson tree.
        String response = json.getAsJsonObject().toString();
        JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(response);
        ArrayList<ThumbnailResolution> thumbsList = new ArrayList<>();
        JSONArray thumbsJSON = jsonObjectWrapper.getNestedArray("thumbs");
        // Each entry has its own try, so an element that getJSONObject cannot read as an object is
        // skipped and the rest still load. The list keeps the source order of the readable
        // entries.
        for (int i = 0; i < thumbsJSON.length(); i++) {
            try {
                String thumbString = thumbsJSON.getJSONObject(i).toString();
                AssetThumbnailResolution assetThumbnailResolution = GsonHelper.fromJson(thumbString, AssetThumbnailResolution.class);
                thumbsList.add(assetThumbnailResolution);
            } catch (JSONException ignored) {
            }
        }

        // Stays null when the response has no "boundary_details" key, so a missing key can be told
        // apart from an empty array, which yields an empty list.
        ArrayList<Boundary> boundaryList = null;
        if (jsonObjectWrapper.has("boundary_details")) {
            boundaryList = new ArrayList<>();
            JSONArray boundariesJSON = jsonObjectWrapper.getNestedArray("boundary_details");
            for (int i = 0; i < boundariesJSON.length(); i++) {
                try {
                    JSONObject boundaryObject = boundariesJSON.getJSONObject(i);
                    // Boundary type is the character code of its key: '3' (c3), '7' (c7), 'h' (halftime) or 'u' (unknown)
                    int boundaryType;
                    // The checks run in this order, so an entry carrying both "c3" and "c7" is
                    // read as a C3 boundary. opt returns null for an absent key, so only keys that
                    // are present match.
                    if (boundaryObject.opt("c3") != null) {
                        boundaryType = 51;
                    } else if (boundaryObject.opt("c7") != null) {
                        boundaryType = 55;
                    } else if (boundaryObject.opt("halftime") != null) {
                        boundaryType = 104;
                    } else {
                        boundaryType = 117;
                    }
                    switch (boundaryType) {
                        case 51: {
                            AssetBoundaryC3 assetBoundaryC3 = GsonHelper.fromJson(boundaryObject.toString(), AssetBoundaryC3.class);
                            boundaryList.add(assetBoundaryC3);
                            break;
                        }
                        case 55: {
                            AssetBoundaryC7 assetBoundaryC7 = GsonHelper.fromJson(boundaryObject.toString(), AssetBoundaryC7.class);
                            boundaryList.add(assetBoundaryC7);
                            break;
                        }
                        case 104: {
                            AssetBoundaryHalftime assetBoundaryHalftime = GsonHelper.fromJson(boundaryObject.toString(), AssetBoundaryHalftime.class);
                            boundaryList.add(assetBoundaryHalftime);
                            break;
                        }
                        // Entries with none of the three keys get code 117 and are dropped, so the
                        // list can be shorter than the JSON array.
                        default:
                            break;
                    }
                } catch (JSONException ignored) {
                }
            }
        }

        ArrayList<Integer> rateList = new ArrayList<>();
        JSONArray ratesJSON = jsonObjectWrapper.getNestedArray("rates");
        // As with the thumbnails, an element that getInt cannot convert is skipped rather than
        // failing the whole asset.
        for (int i = 0; i < ratesJSON.length(); i++) {
            try {
                rateList.add(ratesJSON.getInt(i));
            } catch (JSONException ignored) {
            }
        }

        String asset = jsonObjectWrapper.getString("asset");
        int audioOnly = jsonObjectWrapper.getInt("audio_only");
        String desc = jsonObjectWrapper.getString("desc");
        double duration = jsonObjectWrapper.getDouble("duration");
        int error = jsonObjectWrapper.getInt("error");
        String externalId = jsonObjectWrapper.getString("external_id");
        int isAd = jsonObjectWrapper.getInt("is_ad");
        int maxSlice = jsonObjectWrapper.getInt("max_slice");
        String metaString = jsonObjectWrapper.getNestedObject("meta").toString();
        // The raw HashMap keeps whatever value types GsonHelper produces for the meta object; no
        // typing is applied here.
        HashMap metaMap = GsonHelper.fromJson(metaString, HashMap.class);
        String movieRatingString = jsonObjectWrapper.getString("movie_rating");
        // Linear scan over the enum: the first constant whose getRating() string equals the
        // response value wins. NOT_AVAILABLE remains when none match, for example for an unknown
        // rating string.
        VerizonMediaAssetMovieRating movieRating = VerizonMediaAssetMovieRating.NOT_AVAILABLE;
        for (VerizonMediaAssetMovieRating m : VerizonMediaAssetMovieRating.values()) {
            if (m.getRating().equals(movieRatingString)) {
                movieRating = m;
                break;
            }
        }
        String owner = jsonObjectWrapper.getString("owner");
        String posterURL = jsonObjectWrapper.getString("poster_url");
        int ratingFlags = jsonObjectWrapper.getInt("rating_flags");
        double sliceDur = jsonObjectWrapper.getDouble("slice_dur");
        String thumbPrefix = jsonObjectWrapper.getString("thumb_prefix");
        String tvRatingString = jsonObjectWrapper.getString("tv_rating");
        // Same lookup as for the movie rating, over the TV rating constants.
        VerizonMediaAssetTvRating tvRating = VerizonMediaAssetTvRating.NOT_AVAILABLE;
        for (VerizonMediaAssetTvRating t : VerizonMediaAssetTvRating.values()) {
            if (t.getRating().equals(tvRatingString)) {
                tvRating = t;
                break;
            }
        }

        // The argument order must match the VerizonMediaAssetInfo constructor. boundaryList may be
        // null here, while thumbsList and rateList are never null.
        return new VerizonMediaAssetInfo(asset, audioOnly, boundaryList, desc, duration, error,
                externalId, isAd, maxSlice, metaMap, movieRating, owner, posterURL, rateList,
                ratingFlags, sliceDur, thumbPrefix, thumbsList, tvRating);
    }
}
