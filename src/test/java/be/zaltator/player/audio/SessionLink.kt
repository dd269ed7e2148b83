/*
 * Connects framework media controllers to PlayerService's session in Robolectric. Transport
 * controls and commands go through SessionLink.call into the session's callback stub. The metadata
 * and playback state the session sets are kept in SessionLink, and controllers read them back from
 * there. Every call goes through PlayerService.instance, so the service must exist first.
 */
package be.zaltator.player.audio

import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Bundle
import android.os.Process
import android.os.ResultReceiver
import android.support.v4.media.session.MediaSessionCompat
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaController
import org.robolectric.shadows.ShadowMediaSession

/**
 * Robolectric has no media session service. These shadows hand a controller's calls to the
 * running PlayerService's session through the session's own binder stub, as the system does.
 */
object SessionLink {
    /**
     * The last values the session set, which the controller shadows return.
     */
    var metadata: MediaMetadata? = null
    var playbackState: PlaybackState? = null

    /**
     * Reads PlayerService's mediaSession field, then the framework session's mCbStub, and calls
     * the first ISessionCallback method with the given name, putting the app's package name and
     * this process's pid and uid ahead of the arguments.
     */
    fun call(name: String, vararg args: Any?) {
        val compat = PlayerService::class.java.getDeclaredField("mediaSession")
            .apply { isAccessible = true }.get(PlayerService.instance) as MediaSessionCompat
        val stub = MediaSession::class.java.getDeclaredField("mCbStub")
            .apply { isAccessible = true }.get(compat.mediaSession)
        Class.forName("android.media.session.ISessionCallback").methods.first { it.name == name }
            .invoke(stub, RuntimeEnvironment.getApplication().packageName, Process.myPid(), Process.myUid(), *args)
    }
}

/**
 * Only these four controls are forwarded, each with the framework method's signature.
 */
@Implements(className = "android.media.session.MediaController\$TransportControls")
class ShadowLinkedTransportControls {
    @Implementation fun playFromSearch(query: String?, extras: Bundle?) = SessionLink.call("onPlayFromSearch", query, extras)
    @Implementation fun playFromMediaId(mediaId: String?, extras: Bundle?) = SessionLink.call("onPlayFromMediaId", mediaId, extras)
    @Implementation fun prepareFromMediaId(mediaId: String?, extras: Bundle?) = SessionLink.call("onPrepareFromMediaId", mediaId, extras)
    @Implementation fun seekTo(position: Long) = SessionLink.call("onSeekTo", position)
}

@Implements(MediaSession::class)
class ShadowLinkedMediaSession : ShadowMediaSession() {
    @Implementation fun setMetadata(metadata: MediaMetadata?) { SessionLink.metadata = metadata }
    @Implementation fun setPlaybackState(state: PlaybackState?) { SessionLink.playbackState = state }
}

@Implements(MediaController::class)
class ShadowLinkedMediaController : ShadowMediaController() {
    @Implementation override fun getMetadata(): MediaMetadata? = SessionLink.metadata
    @Implementation override fun getPlaybackState(): PlaybackState? = SessionLink.playbackState
    /**
     * The result receiver goes through to the session's onCommand unchanged.
     */
    @Implementation
    fun sendCommand(command: String, args: Bundle?, cb: ResultReceiver?) = SessionLink.call("onCommand", command, args, cb)
}
