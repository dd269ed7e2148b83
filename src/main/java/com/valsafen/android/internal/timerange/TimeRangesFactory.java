package com.valsafen.android.internal.timerange;

import i.f.e.f_2;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

public class TimeRangesFactory {

    /**
     * Deserializes a JSON array of objects with start and end fields into ranges. A null array
     * throws NullPointerException.
     */
    public static TimeRangesImpl parseTimeRanges(JSONArray timeRangesJson) {
        // The anonymous subclass keeps the generic List type at runtime for the deserializer.
        Type type = new i.f.e.a0.a<List<TimeRangeImpl>>() { }.getType();
        List<TimeRangeImpl> timeRanges = new f_2().m(timeRangesJson.toString(), type);

        return new TimeRangesImpl(timeRanges);
    }
}
