/*
 * A single time range, read through its start and end values.
 */
package com.valsafen.android.api.timerange;

public interface TimeRange {
    double getEnd();
    double getStart();
}
