/*
 * Mirrors an ExoPlayer and its media session into PlayerState2 values and PlayerStateUpdate
 * events. Each event goes to the global playback listener and to every registered tracker. Callers
 * feed items in through load and prepare. The controller callback and the player listener turn
 * session and player changes into state updates. Most events are sent only while a current
 * configuration exists, so little is reported before the first load or prepare. While the player
 * is playing, a handler loop posts time updates every 500 ms; release detaches both listeners and
 * stops that loop.
 */
package app.network.monitor

import android.content.Context
import android.os.Handler
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import app.api.Api.ApiException
import app.player.events.PlayerState2
import app.player.events.PlayerStateUpdate
import app.player.events.RetryPlaybackController
import app.player.events.TrackerRegistry
import app.player.events.AnalyticsEvent.SeekEnd
import app.player.media.PlayerController
import app.player.media.util.toSeconds
import app.player.media.util.toSecondsOrNull
import be.zaltator.mobile.lib.data.MediaInfo
import be.zaltator.player.audio.model.AudioConfiguration
import be.zaltator.player.audio.model.Playlist
import be.zaltator.player.core.MetaData
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

class MediaSessionPlayer(
    private val context: Context,
    private val exoPlayer: ExoPlayer,
    sessionToken: MediaSessionCompat.Token
):RetryPlaybackController {

    /**
     * Built from the session token; its callback is registered in init and unregistered in
     * release.
     */
    private val controller = MediaControllerCompat(context,sessionToken)


    /**
     * Does nothing while no configuration is loaded, so errors raised before the first load or
     * prepare are dropped.
     */
    fun reportError(message: String, exception: Exception?) {
        currentConfiguration?.let {
            dispatchEvent(PlayerStateUpdate.Error(message, it, exception))
        }
    }

    /**
     * Holds the last metadata that was sent, so prepare can skip sending an identical one again.
     */
    var metaData: MetaData? = null
        private set
    var playerState: PlayerState2 = PlayerState2.Idle
        private set
    var currentConfiguration: AudioConfiguration? = null
        private set

    /**
     * Stopped is set while currentConfiguration still points at the previous item, so that event
     * carries the old configuration. Buffering and the metadata event that follow carry the new
     * one. A configuration without metadata is announced with an empty MetaData.
     */
    fun load(configuration: AudioConfiguration) {
        if (currentConfiguration != null) {
            setState(PlayerState2.Stopped)
        }
        currentConfiguration = configuration
        metaData = configuration.metaData
        setState(PlayerState2.Buffering)
        currentConfiguration?.let {
            dispatchEvent(
                PlayerStateUpdate.MetaDataUpdated(
                    configuration.metaData ?: MetaData(),
                    it
                )
            )
        }
    }


    fun onError(exception: ApiException) {
        currentConfiguration?.let {
            dispatchEvent(PlayerStateUpdate.MediaError(exception, it, this))
        }
    }


    /**
     * Builds the metadata field by field, and the configuration's value wins whenever it is
     * non-null. For example, a null title with a media info title of "News" gives "News". The
     * analytics title and extras come only from the configuration. The Loaded state carries the
     * duration converted from milliseconds to seconds, or null when media info has none.
     */
    fun prepare(configuration: AudioConfiguration, mediaInfo: MediaInfo, willAutoPlay: Boolean) {
        currentConfiguration = configuration
        val data = configuration.metaData
        val newMetaData = MetaData(
            data?.title ?: mediaInfo.title,
            data?.analyticsTitle,
            data?.subtitle ?: mediaInfo.shortDescription,
            data?.image ?: mediaInfo.posterImageUrl,
            data?.extras
        )
        // The event is dispatched before the field is updated, and only when equals reports a
        // difference from the stored metadata.
        if (metaData != newMetaData) {
            dispatchEvent(PlayerStateUpdate.MetaDataUpdated(newMetaData, configuration))
            metaData = newMetaData
        }
        setState(
            PlayerState2.Loaded(
                mediaInfo.duration.toSecondsOrNull(),
                mediaInfo,
                willAutoPlay
            )
        )
    }

    fun release() {
        setState(PlayerState2.Stopped)
        controller.unregisterCallback(controllerCallback)
        exoPlayer.removeListener(playerListener)
        handler.removeCallbacks(progressRunnable)
    }

    fun stop() {
        setState(PlayerState2.Stopped)
    }

     /**
      * Marks the current item as Ended and carries whether the next track will start.
      */
     fun setAutoPlay(willAutoPlayNextTrack: Boolean) {
        setState(
            PlayerState2.Ended(
                willAutoPlayNextTrack
            )
        )
    }

     /**
      * With a null playlist this reports size 0, position -1, and no next or previous track. A
      * track counts as available whenever the playlist returns a non-null neighbour.
      */
     fun updatePlaylist(playlist: Playlist?) {
        currentConfiguration?.let { config ->
            val playlistSize = playlist?.tracks?.size ?: 0

            val itemPosition = playlist?.indexOf(config) ?: -1

            val nextTrackAvailable = playlist
                ?.next(config)
                ?.let { true } ?: false

            val previousTrackAvailable = playlist
                ?.previous(config)
                ?.let { true } ?: false
            dispatchEvent(
                PlayerStateUpdate.PlaylistUpdate(playlistSize, itemPosition, nextTrackAvailable, previousTrackAvailable,config)
            )
        }
    }


    /**
     * The global listener is called first. Then each tracker factory builds a fresh tracker from
     * the event's configuration, and that tracker is invoked once with the event.
     */
    private fun dispatchEvent(e: PlayerStateUpdate) {
        PlayerController.playbackEventListener?.onEvent(e,context)
        TrackerRegistry.trackers.forEach {
            val tracker = it.createTracker(context, e.configuration)
            tracker(e)
        }
    }

    /**
     * An equal state is ignored, so repeated session callbacks do not send duplicate events. The
     * event goes out before the field changes. With no configuration, the state still changes but
     * nothing is sent.
     */
    private fun setState(state: PlayerState2) {
        if (playerState != state) {
            currentConfiguration?.let {
                dispatchEvent(PlayerStateUpdate.StateUpdated(state, it))
            }
            playerState = state
        }
    }

    private val handler = Handler()

    /**
     * Live items report the wall-clock time in seconds and a null duration; other items report
     * position and duration converted from milliseconds. The runnable reposts itself even when the
     * player is not playing, so the loop only ends through removeCallbacks in the listener or in
     * release.
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            if (exoPlayer.isPlaying()) {
                if (exoPlayer.isCurrentMediaItemLive) {
                    dispatchEvent(
                        PlayerStateUpdate.TimeUpdate(
                            System.currentTimeMillis().toSeconds(),
                            null,
                            currentConfiguration!!
                        )
                    )
                } else
                    dispatchEvent(
                        PlayerStateUpdate.TimeUpdate(
                            exoPlayer.currentPosition.toSeconds(),
                            exoPlayer.duration.toSeconds(),
                            currentConfiguration!!
                        )
                    )
            }
            handler.postDelayed(this, 500)
        }
    }


    private val controllerCallback = object : MediaControllerCompat.Callback() {


        // STATE_NONE is ignored while Buffering or Loaded, so a freshly loaded item is not reset
        // to Idle before it plays. PLAYING carries the duration in seconds, or null for live
        // items. STATE_ERROR wraps the player's current error. Any other session state leaves the
        // player state untouched.
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            super.onPlaybackStateChanged(state)
            when (state?.state) {
                PlaybackStateCompat.STATE_NONE -> {
                    if (playerState !is PlayerState2.Buffering && playerState !is PlayerState2.Loaded) {
                        setState(PlayerState2.Idle)
                    }
                }
                PlaybackStateCompat.STATE_PAUSED -> {
                    setState(PlayerState2.Paused)
                }
                PlaybackStateCompat.STATE_PLAYING -> {
                    setState(
                        PlayerState2.Play(
                            if (exoPlayer.isCurrentMediaItemLive) null else exoPlayer.duration.toSeconds()
                        )
                    )

                }
                PlaybackStateCompat.STATE_ERROR -> {
                    currentConfiguration?.let {
                        this@MediaSessionPlayer.dispatchEvent(
                            PlayerStateUpdate.Error(
                                "PlaybackError: ${exoPlayer.playerError}",
                                it,
                                exoPlayer.playerError
                            )
                        )
                    }
                }
            }
        }
    }

    private val playerListener = object : Player.Listener {
        override fun onIsPlayingChanged(active: Boolean) {
            if (active) {
                // The pending run is removed before posting, so that only one progress loop is
                // ever queued.
                handler.removeCallbacks(progressRunnable)
                handler.post(progressRunnable)
            } else {
                handler.removeCallbacks(progressRunnable)
            }
        }
        override fun onPlaybackStateChanged(state: Int) {
            when (state) {
                // Reaching idle is reported as a SeekEnd analytics event at the current position
                // in seconds.
                Player.STATE_IDLE -> {
                    currentConfiguration?.let {
                        dispatchEvent(
                            PlayerStateUpdate.Analytics2(
                                SeekEnd(exoPlayer.currentPosition.toSeconds()),it
                        )
                        )
                    }
                }
            }
        }
    }

    /**
     * Properties initialize in declaration order, and this block comes after the handler, callback
     * and listener, so the objects it registers are already created.
     */
    init {
        controller.registerCallback(controllerCallback)
        exoPlayer.addListener(playerListener)
    }

}
