/*
 * Parses a JSON array of time ranges by serializing it back to a string and decoding it with Gson.
 * The TypeToken keeps the List element type, which erasure would otherwise lose.
 */
package com.valsafen.android.internal.timerange;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

public class TimeRangesFactory {

    public static TimeRangesImpl parseTimeRanges(JSONArray timeRangesJson) {
        Type type = new TypeToken<List<TimeRangeImpl>>() { }.getType();
        List<TimeRangeImpl> timeRanges = new Gson().fromJson(timeRangesJson.toString(), type);

        return new TimeRangesImpl(timeRanges);
    }
}
