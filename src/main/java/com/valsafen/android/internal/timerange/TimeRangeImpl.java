/*
 * A start and end time pair. Gson in TimeRangesFactory fills the public fields from JSON keys
 * named start and end.
 */
package com.valsafen.android.internal.timerange;

import com.valsafen.android.api.timerange.TimeRange;

public class TimeRangeImpl implements TimeRange {

    public double start;
    public double end;

    @Override
    public double getStart() {
        return start;
    }

    @Override
    public double getEnd() {
        return end;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj == null || obj.getClass() != TimeRangeImpl.class) {
            return false;
        } else {
            TimeRangeImpl timeRange = (TimeRangeImpl) obj;
            return timeRange.start == this.start && timeRange.end == this.end;
        }
    }

    @Override
    public String toString() {
        return "TimeRangeImpl{" +
                "start=" + start +
                ", end=" + end +
                '}';
    }
}
