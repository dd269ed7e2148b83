/*
 * Indexed time ranges with length() entries, also iterable as TimeRange values.
 */
package com.valsafen.android.api.timerange;


public interface TimeRanges extends Iterable<TimeRange> {
    double getEnd(int index);
    double getStart(int index);
    int length();
}
