/*
 * Turns JSON objects from the player's JavaScript side into the ad model. parseAdBreak reads a
 * break and its ads, and parseAds maps an array through parseAd. parseAd builds a base AdImpl,
 * wraps it as a linear or nonlinear ad according to "type", and may wrap that again as a Google
 * IMA ad. parseAdBreak and parseAd call each other, so an ad nested in a break and a break nested
 * in an ad go through the same path.
 */
package com.valsafen.android.internal.adimpl;

import com.valsafen.android.api.ads.Ad;
import com.valsafen.android.api.ads.AdBreak;
import com.valsafen.android.api.ads.CompanionAd;
import com.valsafen.android.api.ads.LinearAd;
import com.valsafen.android.api.ads.MediaFile;
import com.valsafen.android.api.ads.NonLinearAd;
import com.valsafen.android.api.event.ads.AdIntegrationKind;
import com.valsafen.android.internal.util.json2.JsonArrayWrapper;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Converts data passed by JSBridge
 * into SDK-specific structures.
 */
public class AdParser {

    /**
     * A missing "ads" array gives an empty list, not null.
     */
    public static AdBreak parseAdBreak(JsonObjectWrapper wrapper) {
        JSONArray ads = wrapper.getJsonObject().optJSONArray("ads");
        List<Ad> adList = ads != null ? parseAds(new JsonArrayWrapper(ads)) : new ArrayList<>();
        int maxDur = wrapper.getInt("maxDuration");
        // The value is read as an int and widened to double. When the key is absent or not
        // numeric, the break carries -1.
        double maxRemainingDuration = wrapper.getJsonObject().optInt("maxRemainingDuration", -1);
        int timeOffset = wrapper.getInt("timeOffset");
        AdIntegrationKind integration = AdIntegrationKind.from(wrapper.getString("integration"));
        return new AdBreakImpl(adList,maxDur,maxRemainingDuration,timeOffset,integration);
    }

    public static Ad parseAd(JSONObject obj) {
        if (obj == null)
            return null;
        final JsonObjectWrapper wrapper = new JsonObjectWrapper(obj);
        String type = obj.optString("type");
        if (type == null)
            return null;
        AdIntegrationKind integration = AdIntegrationKind.from(wrapper.getString("integration"));
        JSONObject adBreak = obj.optJSONObject("adBreak");
        // The nested break is parsed before the ad's own fields. Its ads are parsed separately and
        // are not linked back to this ad.
        AdBuilder builder = AdBuilder.create(integration,type).withAdBreak(adBreak != null ? parseAdBreak(new JsonObjectWrapper(adBreak)) : null);
        // Width is read through the wrapper. The other companion fields use the JSONObject opt
        // methods, which fall back to "" or 0 for missing keys.
        JsonArrayWrapper cJs = new JsonArrayWrapper(wrapper.getNestedArray("companions"));
        List<CompanionAd> companions = new ArrayList<CompanionAd>();
        for (int i = 0; i < cJs.length(); i++) {
            JSONObject json = cJs.getJsonObjectAt(i);
            JsonObjectWrapper companionWrapper = new JsonObjectWrapper(json);
            companions.add(new CompanionAdImpl(json.optString("adSlotId"),json.optString("altText"),json.optString("clickThrough"),json.optInt("height"), json.optString("resourceURI"), companionWrapper.getInt("width"), json.optString("type")));
        }
        Ad baseAd = builder.withCompanionAds(companions).withId(obj.optString("id")).withSkipOffset(obj.optInt("skipOffset")).build();
        LinearAd linearAd = null;
        NonLinearAd nonLinearAd = null;
        // Only the exact lowercase values "linear" and "nonlinear" produce an ad. Any other type
        // leaves both variables null, so parseAd returns null.
        if ("linear".equals(type)) {
            LinearAdBuilder linearAdBuilder = LinearAdBuilder.create(baseAd).withDuration(obj.optInt("duration"));
            JsonArrayWrapper mediaFiles = new JsonArrayWrapper(wrapper.getNestedArray("mediaFiles"));
            List<MediaFile> medias = new ArrayList<>();
            for (int mf = 0; mf < mediaFiles.length(); mf++) {
                JsonObjectWrapper mediaFileWrapper = new JsonObjectWrapper(mediaFiles.getJsonObjectAt(mf));
                medias.add(new MediaFileImpl(mediaFileWrapper.getString("delivery"), mediaFileWrapper.getString("resourceURI"), mediaFileWrapper.getString("type"), mediaFileWrapper.getInt("height"), mediaFileWrapper.getInt("width")));
            }
            // The media list is assigned to the builder field directly, because LinearAdBuilder
            // has no with method for it.
            linearAdBuilder.mediaFiles = medias;
            linearAd = linearAdBuilder.build();
        }
        if ("nonlinear".equals(type)) {
            NonLinearAdBuilder nonLinearAdBuilder = NonLinearAdBuilder.create(baseAd).withClickThrough(obj.optString("clickThrough")).withResourceURI(obj.optString("resourceURI"));
            nonLinearAd = nonLinearAdBuilder.build();
        }
        Ad ad = linearAd != null ? linearAd : nonLinearAd;
        if (ad != null) {
            // integration ordinal 2 gets wrapped as a Google IMA ad
            switch (integration.ordinal()) {
                // GoogleImaAdBuilder picks the linear or nonlinear implementation from the wrapped
                // ad's type. Absent wrapper arrays arrive as null, and a missing bitrate becomes
                // 0.
                case 2:
                    return GoogleImaAdBuilder.create(ad).withAdSystem(obj.optString("adSystem",null)).
                            withCreativeId(obj.optString("creativeId",null)).withWrapperAdIds(parseStringList(obj.optJSONArray("wrapperAdIds"))).
                            withWrapperAdSystems(parseStringList(obj.optJSONArray("wrapperAdSystems"))).withWrapperCreativeIds(parseStringList(obj.optJSONArray("wrapperCreativeIds"))).
                            withVastMediaBitrate(obj.optInt("bitrate",0)).build();
                default:
                    return ad;
            }
        }
        return null;
    }

    /**
     * The result has one entry per array element, in order. An entry is null where parseAd
     * returned null for that element.
     */
    public static List<Ad> parseAds(JsonArrayWrapper wrapper) {
        List<Ad> adList = new ArrayList<>();
        for (int i = 0; i < wrapper.length(); i++) {
            adList.add(parseAd(wrapper.getJsonObjectAt(i)));
        }
        return adList;
    }

    /**
     * Each element becomes its string form through optString. A null array yields null rather than
     * an empty list.
     */
    public static ArrayList<String> parseStringList(JSONArray jsonArray) {
        if (jsonArray != null) {
            ArrayList<String> strings = new ArrayList<String>(jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                strings.add(jsonArray.optString(i));
            }
            return strings;
        }
        return null;
    }
}
