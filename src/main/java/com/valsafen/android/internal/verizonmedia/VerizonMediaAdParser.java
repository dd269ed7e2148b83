/*
 * Turns the JSON text for an ad break into a VerizonMediaAdBreakImpl together with its ads.
 * parseAdBreak reads the "adBreak" object and builds each entry of its "ads" array with parseAd.
 * parseAd reads the events, the companions (recursively through parseAd), the extensions and the
 * FreeWheel parameters before the ad's scalar fields. Every object it creates gets the same player
 * dispatcher, and the ad break is built last, so its constructor registers the update processors
 * once the ads exist.
 */
package com.valsafen.android.internal.verizonmedia;

import com.valsafen.android.internal.event.AbstractEventDispatcher;
import com.valsafen.android.internal.util.json.GsonHelper;
import com.valsafen.android.internal.util.json2.JsonArrayWrapper;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VerizonMediaAdParser {

    public static VerizonMediaAdBreakImpl parseAdBreak(AbstractEventDispatcher playerEventDispatcher, String json) {
        JsonObjectWrapper topobj = new JsonObjectWrapper(json);
        // The input must hold the ad break under an "adBreak" key.
        JsonObjectWrapper adbreakObj = new JsonObjectWrapper(topobj.getNestedObject("adBreak"));
        JsonArrayWrapper adsArray = new JsonArrayWrapper(adbreakObj.getNestedArray("ads"));
        ArrayList<VerizonMediaAdImpl> ads = new ArrayList<>();
        // Ads keep the order they have in the JSON array.
        for (int i = 0; i < adsArray.length(); i++) {
            JsonObjectWrapper adObj = new JsonObjectWrapper(adsArray.getJsonObjectAt(i));
            ads.add(parseAd(playerEventDispatcher, adObj));
        }
        return new VerizonMediaAdBreakImpl(
                playerEventDispatcher,
                adbreakObj.getInt("uid"),
                adbreakObj.getDouble("startTime"),
                adbreakObj.getDouble("endTime"),
                adbreakObj.getDouble("duration"),
                ads,
                adbreakObj.getDouble("skipOffset")
        );
    }

    public static VerizonMediaAdImpl parseAd(AbstractEventDispatcher playerEventDispatcher, JsonObjectWrapper adObj) {
        //parse events
        JSONObject eventsObj = adObj.getNestedObject("events");
        HashMap<String, List<String>> events = new HashMap<>();
        Iterator<String> it = eventsObj.keys();
        while (it.hasNext()) {
            String key = it.next();
            JSONArray ja = eventsObj.optJSONArray(key);
            // A missing or non-array value is replaced by the JSON text [] before conversion, so
            // that key still gets an entry.
            String json = ja != null ? ja.toString() : "[]";
            String[] ar = GsonHelper.fromJson(json, String[].class);
            // Arrays.asList wraps the array directly, so each stored list has a fixed size.
            events.put(key, Arrays.asList(ar));
        }
        //parse companions
        ArrayList<VerizonMediaAdImpl> companions = new ArrayList<>();
        JsonArrayWrapper companionsArray = new JsonArrayWrapper(adObj.getNestedArray("companions"));
        for (int i = 0; i < companionsArray.length(); i++) {
            JsonObjectWrapper comObj = new JsonObjectWrapper(companionsArray.getJsonObjectAt(i));
            // Companions go through this same method, so companions nested inside companions are
            // built at any depth.
            companions.add(parseAd(playerEventDispatcher, comObj));
        }
        //parse extensions
        List<Object> extensions = Arrays.asList(GsonHelper.fromJson(adObj.getNestedArray("extensions").toString(), Object[]
                .class));
        //parse freewheel
        JSONObject fwObj = adObj.getNestedObject("freeWheelParameters");
        HashMap<String, String> freewheel = new HashMap<>();
        it = fwObj.keys();
        while (it.hasNext()) {
            String key = it.next();
            // optString turns a non-string value into its text, so a number 5 is stored as "5",
            // and a missing key gives an empty string.
            String valStr = fwObj.optString(key);
            valStr = valStr != null ? valStr : "";
            freewheel.put(key, valStr);
        }
        return new VerizonMediaAdImpl(
                playerEventDispatcher,
                adObj.getInt("uid"),
                adObj.getDouble("startTime"),
                adObj.getDouble("endTime"),
                adObj.getDouble("duration"),
                adObj.getString("apiFramework"),
                adObj.getString("creative"),
                adObj.getString("mimeType"),
                adObj.getDouble("width"),
                adObj.getDouble("height"),
                events,
                companions,
                extensions,
                freewheel
        );

    }
}
