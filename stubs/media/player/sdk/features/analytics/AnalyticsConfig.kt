// Stand-in for the media player SDK's analytics feature (not served by Maven Central): the two
// configurations the app chooses between.
package media.player.sdk.features.analytics

sealed class AnalyticsConfig {
    class Custom private constructor() : AnalyticsConfig() {
        companion object {
            val config = Custom()
        }
    }

    class Default private constructor() : AnalyticsConfig() {
        companion object {
            val instance = Default()
        }
    }
}
