/*
 * Exposes a list of TimeRangeImpl through the TimeRanges interface, with access by index and by
 * iteration.
 */
package com.valsafen.android.internal.timerange;

import com.valsafen.android.api.timerange.TimeRange;
import com.valsafen.android.api.timerange.TimeRanges;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TimeRangesImpl implements TimeRanges {

    public final List<TimeRangeImpl> timeRanges;

    public TimeRangesImpl(List<TimeRangeImpl> timeRanges) {
        this.timeRanges = copyTimeRanges(timeRanges);
    }

    @Override
    public int length() {
        return timeRanges.size();
    }

    @Override
    public double getStart(int index) {
        // Throws IndexOutOfBoundsException unless 0 <= index < length(). getEnd follows the same
        // rule.
        return timeRanges.get(index).getStart();
    }

    @Override
    public double getEnd(int index) {
        return timeRanges.get(index).getEnd();
    }

    @Override
    public Iterator<TimeRange> iterator() {
        // Iterates over a fresh copy widened to List<TimeRange>, so removal through the iterator
        // never changes the stored list.
        List<TimeRange> timeRanges = new ArrayList<>(this.timeRanges);
        return timeRanges.iterator();
    }

    private List<TimeRangeImpl> copyTimeRanges(List<TimeRangeImpl> timeRanges) {
        return timeRanges;
    }
}
