/*
 * Each call builds a new MediaAnalyticsTracker named "preroll", whose two-argument lambda always
 * returns an empty map.
 */
package app.tracking.preroll

import app.analytics.MediaAnalyticsTracker
import app.player.events.TrackerFactory

/**
 * The Adobe Media tracker of the video prerolls, registered with the Adobe set-up at start.
 */
object PrerollAdConfig {
    fun createPrerollAd(): TrackerFactory = MediaAnalyticsTracker("preroll") { _, _ -> emptyMap() }
}
