/*
 * Holds a playback position, its total duration and a timestamp, with value equality over all
 * three and a check for being close to the end.
 */
package app.tracking.progress

class Progress(val time: Double, val duration: Double, val timestamp: Long) {

    fun isNearEnd(): Boolean {
        // True when 15 or less remains or time is past duration; e.g. time 86, duration 100 gives
        // 101 >= 100, so true.
        return time + 15 >= duration
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Progress) return false

        // compareTo keeps equality consistent with Double.hashCode below.
        if (time.compareTo(other.time) != 0) return false
        if (duration.compareTo(other.duration) != 0) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    override fun hashCode(): Int {
        var result = time.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + timestamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "Progress(time=$time, duration=$duration, timestamp=$timestamp)"
    }
}
