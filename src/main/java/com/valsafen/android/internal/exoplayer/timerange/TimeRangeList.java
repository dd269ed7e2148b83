/*
 * Keeps time ranges in a TreeMap keyed by start time, so adding a range with an existing start
 * replaces the old one. findRange returns the range that holds a time or, failing that, the first
 * range starting inside a requested window. getOverlapping walks ranges in start order and stops
 * at the first one that ends past the given end.
 */
package com.valsafen.android.internal.exoplayer.timerange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class TimeRangeList {
	public TreeMap<Long, TimeRange> timeRanges = new TreeMap<>();

	public TimeRangeList() {
	}

	public TimeRange findRange(long start, long duration) {
		TimeRange result = null;
		Map.Entry<Long, TimeRange> entry = this.timeRanges.floorEntry(start);
		// With no floor range, or one that ends at or before start, nothing contains start and the
		// next range is checked instead.
		if (entry == null || entry.getValue().getEndTime() <= start) {
			entry = this.timeRanges.ceilingEntry(start);
			// E.g. with ranges 0–2000000 and 5000000–7000000, start 3000000 and duration 2500000
			// give end 5500000, so the second range is returned; with duration 2000000 the end is
			// 5000000 and the result is null.
			ScaledTime end = new ScaledTime(start + duration, ScaledTime.MICROSEC_TIMESCALE);
			// keep the next range only if it starts before the end of the requested window
			if (entry == null || !end.isAfter(entry.getValue().getStart())) {
				entry = null;
			}
		}

		if (entry != null) {
			result = entry.getValue();
		}

		return result;
	}

	public void addRange(TimeRange timeRange) {
		this.timeRanges.put(timeRange.getStartTime(), timeRange);
	}

	public ArrayList<TimeRange> getRanges() {
		ArrayList<TimeRange> answer = new ArrayList(timeRanges.values());
		return answer;
	}

	public TimeRange getLastRange() {
		// On an empty list lastEntry returns null, so call this only after a range has been added.
		return timeRanges.lastEntry().getValue();
	}

	public TreeMap<Long, TimeRange> getOverlapping(TimeRange timeRange) {
		TreeMap<Long, TimeRange> overlapping = new TreeMap();
		Long bottom = timeRanges.floorKey(timeRange.getStartTime());
		if (bottom != null) {
			Iterator it = timeRanges.navigableKeySet().iterator();
			while (it.hasNext()) {
				Long value = (Long) it.next();
				TimeRange range = timeRanges.get(value);
				if (range.getStartTime() >= bottom || range.getEndTime() > bottom) {
					if (range.getEndTime() > timeRange.getEndTime()) {
						break;
					} else {
						overlapping.put(value, range);
					}
				}
			}
		}

		return overlapping;
	}

	public TimeRange removeRange(Long startTime) {
		return timeRanges.remove(startTime);
	}

	public void clear() {
		this.timeRanges.clear();
	}

}
