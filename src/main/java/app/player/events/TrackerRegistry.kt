/*
 * A process-wide set of tracker factories. Duplicate registrations collapse, and iteration
 * tolerates concurrent registration.
 */
package app.player.events

import java.util.concurrent.CopyOnWriteArraySet

object TrackerRegistry {
    val trackers = CopyOnWriteArraySet<TrackerFactory>()


    fun registerTracker(tracker: TrackerFactory) {
        trackers.add(tracker)
    }
}
