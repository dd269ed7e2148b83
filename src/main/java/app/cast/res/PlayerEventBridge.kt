/*
 * Adapts one player's raw events into PlayerEvent2 values tagged with this configuration and fans
 * them out to registered listeners. The constructor subscribes to play, pause, time, seek, end,
 * volume and error events, and to ad begin and end only when the configuration has an ad. Each
 * incoming event goes through handleEvent, which builds the matching PlayerEvent2 and calls
 * dispatch. Events that arrive before addListener is called reach no one.
 */
package app.cast.res

import app.player.events.AnalyticsEvent
import app.player.events.PlayerStateUpdate as PlayerEvent2
import app.player.events.PlayerState2
import be.zaltator.player.lib.model.VideoConfiguration
import com.valsafen.android.api.event.Event
import com.valsafen.android.api.event.EventListener
import com.valsafen.android.api.event.ads.AdBeginEvent
import com.valsafen.android.api.event.ads.AdEndEvent
import com.valsafen.android.api.event.ads.AdsEventTypes
import com.valsafen.android.api.event.player.EndedEvent
import com.valsafen.android.api.event.player.ErrorEvent
import com.valsafen.android.api.event.player.PauseEvent
import com.valsafen.android.api.event.player.PlayEvent
import com.valsafen.android.api.event.player.PlayerEventTypes
import com.valsafen.android.api.event.player.SeekedEvent
import com.valsafen.android.api.event.player.SeekingEvent
import com.valsafen.android.api.event.player.TimeUpdateEvent
import com.valsafen.android.api.event.player.VolumeChangeEvent
import com.valsafen.android.api.player.Player
import java.util.concurrent.CopyOnWriteArraySet

internal class PlayerEventBridge(
    private val player: Player,
    private val configuration: VideoConfiguration
) : EventListener<Event<*>> {
    /**
     * The copy-on-write set lets listeners be added or cleared during a dispatch without a
     * ConcurrentModificationException, and it keeps one entry per equal lambda.
     */
    private val listeners: MutableSet<(PlayerEvent2) -> Unit> = CopyOnWriteArraySet()

    init {
        arrayOf(
            PlayerEventTypes.PLAY,
            PlayerEventTypes.PAUSE,
            PlayerEventTypes.TIMEUPDATE,
            PlayerEventTypes.SEEKING,
            PlayerEventTypes.SEEKED,
            PlayerEventTypes.ENDED,
            PlayerEventTypes.VOLUMECHANGE,
            PlayerEventTypes.ERROR
        ).forEach { player.addEventListener(it, this) }
        // Without an ad configuration the ads event types are never subscribed, so AdPlay and
        // AdEnded are never dispatched.
        configuration.ad?.let {
            arrayOf(

                AdsEventTypes.AD_BEGIN,
                AdsEventTypes.AD_END
            ).forEach { player.ads.addEventListener(it, this) }
        }
    }


    fun addListener(listener: (PlayerEvent2) -> Unit) {
        listeners.add(listener)
    }

    fun clearListeners() {
        listeners.clear()
    }

    /**
     * Iteration runs over a snapshot, so a listener added or removed mid-dispatch is only affected
     * from the next event. An exception thrown by a listener stops the remaining listeners.
     */
    fun dispatch(event: PlayerEvent2) {
        val it: Iterator<(PlayerEvent2) -> Unit> = listeners.iterator()
        while (it.hasNext()) {
            (it.next()).invoke(event)
        }
    }

    /**
     * Event types with no branch below are ignored.
     */
    override fun handleEvent(event: Event<*>) {
        when (event) {
            is PlayEvent -> {
                // A NaN player duration is passed on as null.
                dispatch(PlayerEvent2.StateUpdated(
                    state = PlayerState2.Play(player.duration.takeIf { !it.isNaN() }),
                    configuration
                ))
            }
            is PauseEvent -> {
                dispatch(
                    PlayerEvent2.StateUpdated(
                        state = PlayerState2.Paused,
                        configuration
                    )
                )
            }
            is TimeUpdateEvent -> {
                dispatch(PlayerEvent2.TimeUpdate(
                    currentTime = event.currentTime,
                    duration = player.duration.takeIf { !it.isNaN() },
                    configuration
                ))
            }
            is SeekingEvent -> {
                // Seeking is reported as AnalyticsEvent.Start, which the analytics tracker reads
                // as a seek start.
                dispatch(
                    PlayerEvent2.Analytics2(
                    event = AnalyticsEvent.Start,
                    configuration
                ))
            }
            is SeekedEvent -> {
                dispatch(
                    PlayerEvent2.Analytics2(
                    event = AnalyticsEvent.SeekEnd(event.currentTime),
                    configuration
                ))
            }
            is EndedEvent -> {
                // End of playback always reports that no next track will autoplay.
                dispatch(PlayerEvent2.StateUpdated(
                    state = PlayerState2.Ended(false),
                    configuration
                ))
            }
            is ErrorEvent -> {
                // When the error has no message, a fixed fallback text is used; the raw error
                // object is still attached.
                dispatch(PlayerEvent2.Error(
                    error = event.errorObject.message ?: "ValsaFen error",
                    configuration,
                    event.errorObject
                ))
            }
            is AdBeginEvent -> {
                // The duration is the break's maximum duration, not the ad's own length. For
                // example, with ads [a, b, c] and current ad b, part is 2 and partCount is 3. A
                // null ad leaves every field null.
                dispatch(PlayerEvent2.AdPlay(
                    configuration,
                    adId = event.ad?.id,
                    duration = event.ad?.adBreak?.maxDuration?.toDouble(),
                    // 1-based position of this ad within its break, 0 when not found
                    part = event.ad?.adBreak?.ads?.indexOfFirst { it.id == event.ad?.id }?.plus(1),
                    partCount = event.ad?.adBreak?.ads?.size
                ))
            }
            is AdEndEvent -> {
                dispatch(PlayerEvent2.AdEnded(
                    configuration
                ))
            }
            is VolumeChangeEvent -> {
                // The muted flag is read from the player when the event is handled, and the volume
                // comes from the event.
                dispatch(PlayerEvent2.VolumeChanged(
                    isMuted = player.isMuted,
                    volume = event.volume,
                    configuration
                ))
            }
        }
    }
}
