/*
 * Turns player events into media analytics calls on one shared MediaTracker and serves as the
 * player's TrackerFactory. The tracker is built lazily on the first createTracker call, and every
 * later call hands out the same listener, so all players created through this factory report into
 * one tracker. The listener switches on the event kind: Loaded starts a session, play, pause, stop
 * and end map to their track calls, time updates move the playhead, and seek and ad events become
 * tracker events. Event kinds with empty branches, or with no branch, report nothing.
 */
package app.analytics

import android.content.Context
import app.player.events.AnalyticsEvent
import app.player.events.PlayerConfiguration
import app.player.events.PlayerStateUpdate as PlayerEvent2
import app.player.events.PlayerState2
import app.player.events.TrackerFactory
import app.player.events.getAnalyticsDuration
import app.player.events.isLive
import be.zaltator.mobile.lib.data.MediaInfo
import be.zaltator.mobile.lib.model.MediaType
import com.adobe.marketing.mobile.Media
import com.adobe.marketing.mobile.MediaTracker
import kotlin.time.Duration.Companion.days

class MediaAnalyticsTracker(val sessionName: String?, val sessionTrackContext: (PlayerConfiguration, MediaInfo?) -> Map<String, String>) : TrackerFactory {
    override fun createTracker(
        context: Context,
        configuration: PlayerConfiguration
    ): (PlayerEvent2) -> Unit {
        // The context and configuration arguments do not change the result; every call returns the
        // single listener of the lazily built tracker.
        return tracker.listener
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still create only one
     * MediaTracker.
     */
    private val lazyTracker = lazy { Tracker(Media.createTracker()) }
    private val tracker: Tracker get() = lazyTracker.value

    /**
     * When the wrapped MediaTracker is null, the listener's let block is skipped and every event
     * is ignored.
     */
    inner class Tracker(val tracker: MediaTracker?) {
        val listener: (PlayerEvent2) -> Unit = { event: PlayerEvent2 ->
            tracker?.let { tracker ->
                when (event) {
                    is PlayerEvent2.StateUpdated -> when (event.state) {
                        // Idle and Buffering send nothing; a session starts only from Loaded.
                        PlayerState2.Idle -> {}
                        PlayerState2.Buffering -> {}
                        is PlayerState2.Loaded -> {
                            // Live streams are reported with a fixed length of one day
                            val metaData = event.state.mediaInfo?.isLive.let {
                                // For example, a live item is sent with a length of 86400.0
                                // seconds, while a non-live item with no mediaInfo gets 0.0.
                                if (it==true) {
                                    (1.days.inWholeSeconds).toDouble()
                                } else {
                                    event.state.mediaInfo?.getAnalyticsDuration() ?: 0.0
                                }
                            }
                            // The title falls back from analyticsTitle to the configuration title,
                            // then to the media title, then to an empty string. A live audio
                            // stream reports "live" together with the Audio media type, because
                            // the live check comes first. In the context map, keys from
                            // sessionTrackContext override matching keys from extras.
                            tracker.trackSessionStart(
                                Media.createMediaObject(
                                    event.configuration.metaData?.analyticsTitle
                                        ?: event.configuration.metaData?.title
                                        ?: event.state.mediaInfo?.title
                                        ?: "",
                                    event.configuration.streamId,
                                    metaData,
                                    if (event.state.mediaInfo?.isLive==true) {
                                        "live"
                                    } else if (event.configuration.mediaType is MediaType.Audio) {
                                        "aod"
                                    } else {
                                        "vod"
                                    },
                                    if (event.configuration.mediaType is MediaType.Audio) Media.MediaType.Audio else Media.MediaType.Video
                                ),
                                (event.configuration.extras ?: mapOf()) + sessionTrackContext(
                                    event.configuration,
                                    event.state.mediaInfo
                                )
                            )
                        }

                        is PlayerState2.Play -> {
                            tracker.trackPlay()
                        }

                        is PlayerState2.Paused -> {
                            tracker.trackPause()
                        }

                        is PlayerState2.Stopped -> {
                            // Stopped ends the session, while Ended below only marks the content
                            // complete.
                            tracker.trackSessionEnd()
                        }

                        is PlayerState2.Ended -> {
                            tracker.trackComplete()
                        }
                    }

                    is PlayerEvent2.MetaDataUpdated -> {

                    }

                    is PlayerEvent2.TimeUpdate -> {
                        // The playhead is taken as is from each TimeUpdate, with no conversion.
                        tracker.updateCurrentPlayhead(event.currentTime)
                    }

                    is PlayerEvent2.PlaylistUpdate -> {

                    }

                    is PlayerEvent2.Error -> {
                        // The stream id is reported as the error id; the error text in the event
                        // is not passed on.
                        tracker.trackError(event.configuration.streamId)
                    }

                    is PlayerEvent2.Action -> {

                    }

                    is PlayerEvent2.Analytics2 -> {
                        // The bridge turns player seeking into AnalyticsEvent.Start, so Start maps
                        // to SeekStart here. Any other analytics event is dropped.
                        when (event.event) {
                            AnalyticsEvent.Start -> {
                                tracker.trackEvent(Media.Event.SeekStart, null, null)
                            }

                            is AnalyticsEvent.SeekEnd -> {
                                tracker.trackEvent(Media.Event.SeekComplete, null,null)
                            }

                            else -> {}
                        }
                    }

                    is PlayerEvent2.AdPlay -> {
                        // Each AdPlay opens an ad break at position 1 with start time 0.0, then
                        // starts the ad inside it, using sessionName as both names. For example,
                        // part 2 and duration 15.0 give ad position 2 and length 15.0; a missing
                        // part gives position 1.
                        tracker.trackEvent(Media.Event.AdBreakStart, Media.createAdBreakObject(sessionName, 1L, 0.0), null)
                        tracker.trackEvent(Media.Event.AdStart, Media.createAdObject(sessionName, event.configuration.streamId, event.part?.toLong() ?: 1L, event.duration ?: 0.0), null)
                    }

                    is PlayerEvent2.AdEnded -> {
                        // The ad closes before its break, in reverse order of the two start
                        // events.
                        tracker.trackEvent(Media.Event.AdComplete, null, null)
                        tracker.trackEvent(Media.Event.AdBreakComplete, null, null)
                    }

                    else -> {}
                }
            }
        }
    }
}
