/*
 * Holds a time value together with its own timescale, e.g. 1500000 at 1000000 ticks per second is
 * 1.5 s, and orders values with different scales by converting to the larger scale before
 * comparing.
 */
package com.valsafen.android.internal.exoplayer.timerange;

import java.util.Objects;

public class ScaledTime implements Comparable<ScaledTime> {

	public final static long MICROSEC_TIMESCALE = 1000000L;
	public final static long DEFAULT_TIMESCALE = 1L;

	public final double time;
	public final double timeScale;

	public ScaledTime(double time, double timeScale) {
		this.time = time;
		this.timeScale = timeScale;
	}

	@Override
	public int compareTo(ScaledTime compareTime) {
		if (this.timeScale > compareTime.timeScale) {
			// Converts the other value to this larger scale: 1500000 at 1000000 against 1.5 at 1
			// compares 1500000 with 1.5 × 1000000, so they are equal.
			return Double.compare(this.time, compareTime.time * (this.timeScale / compareTime.timeScale));

		} else {
			return Double.compare(this.time * (compareTime.timeScale / this.timeScale), compareTime.time);
		}
	}

	public boolean isAfter(ScaledTime otherTime) {
		return otherTime.compareTo(this) < 0;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		ScaledTime other = (ScaledTime) o;
		return this.compareTo(other) == 0;
	}

	@Override
	public int hashCode() {
		return Objects.hash(time, timeScale);
	}
}
