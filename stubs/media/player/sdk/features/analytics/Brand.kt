// Stand-in for the media player SDK's analytics feature (not served by Maven Central): the brands.
package media.player.sdk.features.analytics

enum class Brand {
    SPORZA
}
