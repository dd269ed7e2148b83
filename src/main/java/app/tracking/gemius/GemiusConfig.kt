/*
 * Holds one GemiusTracker, built the first time GemiusConfig is accessed. The app uses it as its
 * Gemius TrackerFactory, with the sports context section.
 */
package app.tracking.gemius

import app.player.events.TrackerFactory
import gemius.tracking.GemiusTracker

/**
 * The Gemius stream tracker that the app registers at start. Host and identifier are placeholders:
 * the first commit holds no Gemius account values.
 */
object GemiusConfig {
    val defaultConfig: TrackerFactory = GemiusTracker(
        host = "https://gemius.example",
        identifier = "placeholder-gemius-identifier",
        contextSection = "sports",
    )
}
