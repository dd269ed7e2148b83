/*
 * Converts Progress to and from the text "time,duration,timestamp", e.g. "12.5,300.0,42".
 */
package app.tracking.progress

fun String.deserialize() = parse(this)
fun Progress.serialize() = format(this)

fun parse(s: String): Progress {
    // Fewer than three parts or non-numeric parts throw.
    val parts = s.split(',')
    val time = parts[0].toDouble()
    val duration = parts[1].toDouble()
    val timestamp = parts[2].toLong()
    return Progress(time, duration, timestamp)
}

fun format(progress: Progress): String {
    return "${progress.time},${progress.duration},${progress.timestamp}"
}
