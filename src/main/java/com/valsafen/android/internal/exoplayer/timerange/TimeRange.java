/*
 * Pairs a start and an end ScaledTime to describe a span of media; create builds both from
 * microsecond longs. The long getters truncate the stored values, and ordering looks only at the
 * start time, so two ranges with the same start compare as 0 even when their ends differ.
 */
package com.valsafen.android.internal.exoplayer.timerange;

public class TimeRange implements Comparable {
	public final ScaledTime startUs;
	public final ScaledTime endUs;

	public TimeRange(ScaledTime startUs, ScaledTime endUs) {
		super();
		this.startUs = startUs;
		this.endUs = endUs;
	}

	public static TimeRange create(long startUs, long endUs) {
		return new TimeRange(
				new ScaledTime(startUs, ScaledTime.MICROSEC_TIMESCALE),
				new ScaledTime(endUs, ScaledTime.MICROSEC_TIMESCALE));
	}

	public ScaledTime getStart() {
		return startUs;
	}

	public long getStartTime() {
		// Reads the raw time without rescaling, so the result is in microseconds only for ranges
		// at the microsecond timescale.
		return (long) this.startUs.time;
	}

	public long getEndTime() {
		return (long) this.endUs.time;
	}

	@Override
	public int compareTo(Object other) {
		TimeRange otherRange = ((TimeRange) other);
		if (this.getStartTime() == otherRange.getStartTime()) return 0;
		return this.getStartTime() < otherRange.getStartTime() ? -1 : 1;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		TimeRange timeRange = (TimeRange) o;
		return startUs.equals(timeRange.startUs) &&
				endUs.equals(timeRange.endUs);
	}

	@Override
	public int hashCode() {
		return 31 * startUs.hashCode() + endUs.hashCode();
	}

	@Override
	public String toString() {
		return "TimeRange{startUs=" + startUs.time + ", endUs=" + endUs.time + "}";
	}
}
