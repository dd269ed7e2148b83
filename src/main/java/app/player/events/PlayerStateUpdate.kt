/*
 * A closed set of updates the player emits, each consumed by the functions that TrackerFactory
 * builds. Every variant carries its PlayerConfiguration, so a consumer can read stream details
 * from any update. The variants cover errors, playlist position, analytics, volume, time,
 * metadata, actions, state changes and ads.
 */
package app.player.events

import app.api.Api
import be.zaltator.player.core.MetaData

sealed class PlayerStateUpdate {

    abstract val configuration: PlayerConfiguration

    data class MediaError(
        val exception: Api.ApiException,
        override val configuration: PlayerConfiguration,
        val retryPlaybackController: RetryPlaybackController
    ) : PlayerStateUpdate()

    /**
     * exception defaults to null, so an error with only a message is valid.
     */
    data class Error(val error: String, override val configuration: PlayerConfiguration, val exception: Exception? = null) :
        PlayerStateUpdate()

    data class PlaylistUpdate(
        val tracksCount: Int,
        val currentIndex: Int,
        val isNextButtonEnabled: Boolean,
        val isPreviousButtonEnabled: Boolean,
        override val configuration: PlayerConfiguration
    ) : PlayerStateUpdate()

    data class Analytics2(val event: AnalyticsEvent, override val configuration: PlayerConfiguration) : PlayerStateUpdate()

    data class VolumeChanged(val isMuted: Boolean, val volume: Double, override val configuration: PlayerConfiguration) : PlayerStateUpdate()

    /**
     * duration stays nullable here, unlike getAnalyticsDuration, which falls back to 0.0.
     */
    data class TimeUpdate(
        val currentTime: Double,
        val duration: Double?,
        override val configuration: PlayerConfiguration
    ) : PlayerStateUpdate()

    data class MetaDataUpdated(val metaData: MetaData, override val configuration: PlayerConfiguration) :
        PlayerStateUpdate()

    /**
     * Fully qualified because an unqualified Action inside this class would resolve to this nested
     * class itself.
     */
    data class Action(val action: app.player.events.Action, override val configuration: PlayerConfiguration) : PlayerStateUpdate()

    data class StateUpdated(val state: PlayerState2, override val configuration: PlayerConfiguration) : PlayerStateUpdate()

    data class AdEnded(override val configuration: PlayerConfiguration) : PlayerStateUpdate()

    data class AdPlay(override val configuration: PlayerConfiguration, val adId: String?, val duration: Double?, val part: Int?, val partCount: Int?) :
        PlayerStateUpdate()
}
