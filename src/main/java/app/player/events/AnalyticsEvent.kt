/*
 * Analytics events: a seek that ended at a given time, and playback start.
 */
package app.player.events

sealed class AnalyticsEvent {

    data class SeekEnd(val time: Double) : AnalyticsEvent()

    object Start : AnalyticsEvent()
}
