/*
 * Builds and drives the media-playback notification for a player bound to a media session. The
 * owner calls setPlayer, then setActions and updateSkipState whenever the allowed actions or skip
 * availability change. Both feed shared fields that CustomActionReceiver reads each time the
 * library rebuilds the notification. DescriptionAdapter supplies title, text and artwork from the
 * session metadata, loading artwork in the background and handing it back through the library's
 * bitmap callback. Button taps arrive either as library seek, play and pause actions on the
 * wrapping SeekIncrementPlayer, or as app actions handled in onCustomAction, and release detaches
 * the player.
 */
package app.network.monitor

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat

import androidx.core.app.NotificationCompat
import androidx.core.net.toFile

import app.player.media.PlayerDrawables
import app.player.media.PlayerStrings

import be.zaltator.player.audio.PlayerService
import be.zaltator.player.core.PlayerAction

import com.google.android.exoplayer2.ForwardingPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.util.NotificationUtil

import java.io.BufferedInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Owns a PlayerNotificationManager subclass whose buttons are recomputed from actions,
 * seekIncrements and the two skip flags each time the library builds the notification.
 */
class AudioNotificationManager(
    private val context: Context,
    sessionToken: MediaSessionCompat.Token,
    notificationListener: PlayerNotificationManager.NotificationListener
) {

    private var player: Player? = null
    /**
     * The last list passed to setActions, read by getCustomActions on every rebuild; it stays
     * empty until the first call.
     */
    private var actions: List<PlayerAction> = listOf()
    private val notificationManager: PlayerNotificationManager
    // Fast-forward and rewind increments in ms, applied by SeekIncrementPlayer.
    private var seekIncrements = 0L to 0L
    /**
     * Set by updateSkipState; next and previous buttons appear only when the matching flag is true
     * and the action list also contains that track action.
     */
    private var canSkipNext = false
    private var canSkipPrevious = false

    init {
        // Gives the adapter read access to the session's current metadata and session activity.
        val mediaController = MediaControllerCompat(context, sessionToken)

        // The channel must exist before a notification can be posted on it, and low importance
        // keeps it silent.
        NotificationUtil.createNotificationChannel(
            context,
            "be.zaltator.audio.now_playing",
            PlayerStrings.notification_channel,
            PlayerStrings.notification_channel_description,
            NotificationManager.IMPORTANCE_LOW
        )

        val builder = ExoNotificationManager(
            context,
            "be.zaltator.audio.now_playing",
            917,
            DescriptionAdapter(mediaController),
            notificationListener,
            CustomActionReceiver()
        )

        // The library's own previous, next, play/pause and stop buttons are switched off because
        // the getActions override supplies the full button list from CustomActionReceiver instead.
        builder.setUseNextAction(false)
        builder.setUsePreviousAction(false)
        builder.setUsePlayPauseActions(false)
        builder.setUseStopAction(false)

        // Links the notification to the media session so the system treats it as a media-style
        // notification.
        builder.setMediaSessionToken(sessionToken)

        this.notificationManager = builder

    }

    /**
     * Detaches both this class and the library from the current player.
     */
    fun release() {
        this.player = null
        notificationManager.setPlayer(null)
    }

    fun setPlayer(player: Player) {
        this.player = player
        // The library only sees the wrapper, so its fast-forward and rewind actions reach the
        // overridden seek methods below.
        notificationManager.setPlayer(SeekIncrementPlayer(player))
    }

    /**
     * The notification's fast-forward and rewind buttons seek by the increments of setActions;
     * an increment of 0 leaves the position unchanged.
     */
    inner class SeekIncrementPlayer(player: Player) : ForwardingPlayer(player) {
        override fun seekForward() = seekTo(currentPosition + seekIncrements.first)
        /**
         * Clamped so a rewind never seeks before the start: at 10000 ms with a 15000 ms increment
         * it seeks to 0.
         */
        override fun seekBack() = seekTo((currentPosition - seekIncrements.second).coerceAtLeast(0L))
    }

    fun updateSkipState(canSkipPrevious: Boolean, canSkipNext: Boolean) {
        this.canSkipPrevious = canSkipPrevious
        this.canSkipNext = canSkipNext

        // Makes the library rebuild the notification, which calls getCustomActions again with the
        // new flags.
        notificationManager.invalidate()
    }

    fun setActions(actions: List<PlayerAction>) {
        this.actions = actions

        // Seconds become milliseconds. A missing skip action gives 0, and with the same default in
        // the init block, the matching seek button does not move.
        val skipForwardTime =
            (actions.filterIsInstance<PlayerAction.SkipForward>().firstOrNull()?.seconds
                ?: 0L) * 1000
        // SkipForward of 30 and SkipBackward of 15 give 30000 and 15000 ms. Only the first action
        // of each type counts.
        val skipBackwardTime =
            (actions.filterIsInstance<PlayerAction.SkipBackward>().firstOrNull()?.seconds
                ?: 0L) * 1000

        seekIncrements = skipForwardTime to skipBackwardTime

        // Play/pause use is only ever turned on here; a later call without Pause leaves it on.
        if (actions.any { it is PlayerAction.Pause }) {
            notificationManager.setUsePlayPauseActions(true)
        }
    }

    /**
     * Supplies the notification's text, tap target and artwork, all read from the controller's
     * current metadata at the moment the library asks.
     */
    inner class DescriptionAdapter(private val controller: MediaControllerCompat) :
        PlayerNotificationManager.MediaDescriptionAdapter {

        /**
         * Remembers which URI largeIcon belongs to, so repeated rebuilds for the same item reuse
         * the bitmap instead of loading it again.
         */
        private var lastIconUri: Uri? = null
        private var largeIcon: Bitmap? = null

        /**
         * Created only when the first HTTP artwork is requested.
         */
        private val httpClient: OkHttpClient by lazy { OkHttpClient.Builder().build() }

        override fun createCurrentContentIntent(player: Player): PendingIntent? = controller.sessionActivity

        /**
         * A null title becomes an empty string, and the template turns the CharSequence into a
         * String.
         */
        override fun getCurrentContentTitle(player: Player) = "${controller.metadata.description.title ?: ""}"


        override fun getCurrentContentText(player: Player) = "${controller.metadata.description.subtitle ?: ""}"

        /**
         * Delegates to the interface's default.
         */
        override fun getCurrentSubText(player: Player): CharSequence? = super.getCurrentSubText(player)

        /**
         * Returns at once with whatever bitmap is cached and delivers a freshly loaded one later
         * through the callback.
         */
        override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? {
            val iconUri: Uri? = controller.metadata.description.iconUri

            if (iconUri == null) {
                return null
            }

            // A cache hit needs both a matching URI and a loaded bitmap. A failed earlier load
            // leaves largeIcon null, so the same URI is tried again.
            if (lastIconUri == iconUri) {
                largeIcon?.let { return it }
            }

            // Recorded before loading starts, so until the load finishes largeIcon still holds the
            // previous item's bitmap, and that is what the return below hands back.
            lastIconUri = iconUri

            GlobalScope.launch {
                // Unsupported schemes yield null without any I/O.
                val iconBitmap = when (iconUri.scheme) {
                    "file" -> fetchFileIcon(iconUri)
                    "content" -> fetchContentIcon(context, iconUri)
                    "https", "http" -> fetchHttpIcon(iconUri)
                    else -> null
                }
                // Only a non-null bitmap is pushed to the library, but a failed load still clears
                // largeIcon through setLargeIcon.
                iconBitmap?.let { callback.onBitmap(it) }
                setLargeIcon(iconBitmap)
            }

            return largeIcon
        }

        private fun setLargeIcon(iconBitmap: Bitmap?) {
            this.largeIcon = iconBitmap
        }

        /**
         * Returns the power of two by which BitmapFactory should shrink the image. For a 1200×1200
         * image and a 300×300 request the halves are 600. The loop doubles 1 to 2 because 600/1 ≥
         * 300, and to 4 because 600/2 ≥ 300. It stops at 600/4 = 150, giving 4 and a 300×300
         * result. An image no larger than the request gets 1.
         */
        private fun calculateInSampleSize(
            options: BitmapFactory.Options,
            reqWidth: Int,
            reqHeight: Int
        ): Int {
            // Raw height and width of image
            val (height: Int, width: Int) = options.outHeight to options.outWidth
            var inSampleSize = 1

            if (height > reqHeight || width > reqWidth) {

                val halfHeight: Int = height / 2
                val halfWidth: Int = width / 2

                // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                // height and width larger than the requested height and width.
                while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                    inSampleSize *= 2
                }
            }

            return inSampleSize
        }

        @Suppress("SameParameterValue")
        private fun decodeSampledBitmap(
            inputStream: InputStream,
            reqWidth: Int,
            reqHeight: Int
        ): Bitmap? {
            // The bounds pass and the real decode read the same stream, so it must support mark
            // and reset; a BufferedInputStream adds that.
            val bis = if (inputStream.markSupported()) {
                inputStream
            } else {
                BufferedInputStream(inputStream);
            }

            // First decode with inJustDecodeBounds=true to check dimensions
            return BitmapFactory.Options().run {
                inJustDecodeBounds = true
                bis.apply {
                    // The bounds pass may read up to 1 MiB of header, and reset must still be able
                    // to rewind to the start.
                    mark(1024 * 1024)
                    // With inJustDecodeBounds set, this only fills outWidth and outHeight in the
                    // options and returns no bitmap.
                    BitmapFactory.decodeStream(bis, null, this@run)
                    reset()
                }
                // Calculate inSampleSize
                inSampleSize = calculateInSampleSize(this, reqWidth, reqHeight)

                // Decode bitmap with inSampleSize set
                inJustDecodeBounds = false
                // The second pass on the rewound stream returns the scaled bitmap, or null if the
                // data cannot be decoded.
                BitmapFactory.decodeStream(bis, null, this)
            }
        }


        /**
         * Content URIs are decoded at full size with no sampling. A null stream from the resolver,
         * or a FileNotFoundException, gives null; other exceptions are not caught here.
         */
        private suspend fun fetchContentIcon(context: Context, iconUri: Uri): Bitmap? =
            withContext(Dispatchers.IO) {
                try {
                    context.contentResolver.openInputStream(iconUri)?.use {
                        BitmapFactory.decodeStream(it)
                    }
                } catch (e: FileNotFoundException) {
                    null
                }
            }

        private suspend fun fetchFileIcon(iconUri: Uri): Bitmap? = withContext(Dispatchers.IO) {
            // toFile only accepts file URIs, which the scheme switch in getCurrentLargeIcon
            // guarantees.
            val file = iconUri.toFile()
            when {
                // A missing file gives null, and decodeFile also returns null for data it cannot
                // decode.
                file.exists() -> BitmapFactory.decodeFile(file.toString())
                else -> null
            }
        }

        /**
         * Bridges OkHttp's callback API into a suspend function. The request runs on OkHttp's
         * threads, and the coroutine resumes with the decoded bitmap, or with null on a network
         * failure.
         */
        @Suppress("BlockingMethodInNonBlockingContext")
        private suspend fun fetchHttpIcon(iconUri: Uri): Bitmap? =
            suspendCancellableCoroutine { cont ->
                val baseUri = when {
                    // For one artwork host whose first path segment is "orig", every occurrence of
                    // "orig" in the URL is replaced to request a notification-sized rendition.
                    // Other URLs are used unchanged.
                    iconUri.host == "artwork.cdn.example" && iconUri.pathSegments?.firstOrNull() == "orig" ->
                        iconUri.toString()
                            .replace("orig", "android_audio_notification")
                    else -> iconUri.toString()
                }
                val call = httpClient.newCall(Request.Builder().url(baseUri).build())
                call.enqueue(object : Callback {
                    override fun onResponse(call: Call, response: Response) {
                        // use closes the response even when the body is missing or decoding fails,
                        // and a missing body gives null.
                        val bitmap = response.use { resp ->
                            resp.body?.byteStream()?.let {
                                // Sampled toward 300×300 so large artwork is not decoded into
                                // memory at full size.
                                decodeSampledBitmap(it, 300, 300)
                            }
                        }
                        cont.resume(bitmap)
                    }

                    // Any I/O failure resolves to no icon rather than an exception.
                    override fun onFailure(call: Call, e: IOException) = cont.resume(null)
                })
                // Cancelling the coroutine also cancels the HTTP call.
                cont.invokeOnCancellation { call.cancel() }
            }

    }

    /**
     * Maps the action list and player state to the ordered notification buttons and executes the
     * app-defined ones.
     */
    inner class CustomActionReceiver : PlayerNotificationManager.CustomActionReceiver {
        /**
         * Only the app's own action strings are handled here. The fast-forward and rewind buttons
         * send the library's own action strings, which the library applies to the wrapped player.
         */
        override fun onCustomAction(player: Player, action: String, intent: Intent) {
            // The "next" and "previous" actions change tracks in the playlist.
            when (action) {
                "be.zaltator.player.audio.next" -> PlayerService.instance?.skipToNext()
                "be.zaltator.player.audio.previous" -> PlayerService.instance?.skipToPrevious()
                "be.zaltator.player.audio.stop" -> {
                    // Stop pauses and then stops the player. Unknown actions are ignored.
                    player.pause()
                    player.stop()
                }
            }
        }


        /**
         * Runs on every notification update, and the returned order (rewind, previous, play or
         * pause, stop, next, forward) is the button order. With Pause, SkipBackward 15 and
         * SkipForward 30 while playing, the result is rewind15, pause, ffwd30. While paused, play
         * replaces pause.
         */
        override fun getCustomActions(player: Player): List<String> {
            val includesPause = actions.any { it is PlayerAction.Pause }
            val includesStop = actions.any { it is PlayerAction.Stop }

            val includesNextTrack = actions.any { it is PlayerAction.NextTrack }
            val includesPreviousTrack = actions.any { it is PlayerAction.PreviousTrack }

            // Null means no backward skip. The value 15 selects the dedicated 15-second icon, and
            // any other value selects the generic one.
            val rewind =
                actions.filterIsInstance<PlayerAction.SkipBackward>().firstOrNull()?.seconds
            val forward = actions.filterIsInstance<PlayerAction.SkipForward>().firstOrNull()?.seconds

            // 4 and 1 are the ended and idle playback states
            val isFinished = player.playbackState == 4 || player.playbackState == 1
            // Playing means the player wants to play and is neither idle nor ended, so a buffering
            // player still counts as playing.
            val isPlaying: Boolean = !isFinished && player.playWhenReady

            // listOfNotNull drops every disabled entry. Play shows whenever the player is not
            // playing, even without a Pause action, while stop shows only during playback.
            return listOfNotNull(
                if (rewind == 15L) "be.zaltator.player.audio.rewind15" else null,

                if (rewind != 15L && rewind != null) "be.zaltator.player.audio.rewind" else null,

                // only add previous when skipping back is enabled
                if (includesPreviousTrack && canSkipPrevious) "be.zaltator.player.audio.previous" else null,

                if (!isPlaying) "com.google.android.exoplayer.play" else null,
                if (includesPause && isPlaying) "com.google.android.exoplayer.pause" else null,
                if (includesStop && isPlaying) "be.zaltator.player.audio.stop" else null,

                // only add next when skipping forward is enabled
                if (includesNextTrack && canSkipNext) "be.zaltator.player.audio.next" else null,

                if (forward == 30L) "be.zaltator.player.audio.ffwd30" else null,
                if (forward != null && forward != 30L) {
                    "be.zaltator.player.audio.ffwd"
                } else null
            )
        }


        /**
         * Each key is a name that getCustomActions can return. Both fast-forward keys fire the
         * library's fast-forward action and both rewind keys fire its rewind action, differing
         * only in icon. Stop, next and previous fire their own key, which comes back to
         * onCustomAction.
         */
        override fun createCustomActions(context: Context, instanceId: Int) = mapOf(
            "be.zaltator.player.audio.ffwd30" to NotificationCompat.Action(
                PlayerDrawables.icon_seek_forward30,
                context.getString(
                    PlayerStrings.exo_controls_fastforward_description
                ),
                createPendingIntent("com.google.android.exoplayer.ffwd", context, instanceId)
            ),
            "be.zaltator.player.audio.ffwd" to NotificationCompat.Action(
                PlayerDrawables.icon_seek_forward,
                context.getString(
                    PlayerStrings.exo_controls_fastforward_description
                ),
                createPendingIntent("com.google.android.exoplayer.ffwd", context, instanceId)
            ),
            "be.zaltator.player.audio.rewind15" to NotificationCompat.Action(
                PlayerDrawables.icon_seek_back15,
                context.getString(
                    PlayerStrings.exo_controls_rewind_description
                ),
                createPendingIntent("com.google.android.exoplayer.rewind", context, instanceId)
            ),
            "be.zaltator.player.audio.rewind" to NotificationCompat.Action(
                PlayerDrawables.icon_seek_back,
                context.getString(
                    PlayerStrings.exo_controls_rewind_description
                ),
                createPendingIntent("com.google.android.exoplayer.rewind", context, instanceId)
            ),
            "be.zaltator.player.audio.stop" to NotificationCompat.Action(
                PlayerDrawables.exo_notification_stop,
                context.getString(
                    PlayerStrings.exo_controls_stop_description
                ),
                createPendingIntent("be.zaltator.player.audio.stop", context, instanceId)
            ),
            "be.zaltator.player.audio.next" to NotificationCompat.Action(
                PlayerDrawables.exo_notification_next,
                context.getString(
                    PlayerStrings.exo_controls_next_description
                ),
                createPendingIntent("be.zaltator.player.audio.next", context, instanceId)
            ),
            "be.zaltator.player.audio.previous" to NotificationCompat.Action(
                PlayerDrawables.exo_notification_previous,
                context.getString(
                    PlayerStrings.exo_controls_previous_description
                ),
                createPendingIntent("be.zaltator.player.audio.previous", context, instanceId)
            )
        )

        /**
         * Every action uses the instance id as request code. The PendingIntents stay distinct
         * because their intent actions differ, and FLAG_UPDATE_CURRENT refreshes the extra on an
         * existing one.
         */
        fun createPendingIntent(action: String, context: Context, nInstanceId: Int): PendingIntent {
            // setPackage keeps the broadcast within this app.
            val intent: Intent = Intent(action).setPackage(context.packageName)
            // The library's receiver compares this extra with its own instance id before acting.
            intent.putExtra("INSTANCE_ID", nInstanceId)
            return PendingIntent.getBroadcast(
                context,
                nInstanceId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    }

    /**
     * Lets the custom action receiver decide the full, ordered button list in place of the
     * library's standard one.
     */
    inner class ExoNotificationManager(
        context: Context,
        channelId: String,
        notificationId: Int,
        mediaDescriptionAdapter: PlayerNotificationManager.MediaDescriptionAdapter,
        notificationListener: PlayerNotificationManager.NotificationListener,
        private val customActionReceiver: PlayerNotificationManager.CustomActionReceiver
    ) :
        PlayerNotificationManager(
            context,
            channelId,
            notificationId,
            mediaDescriptionAdapter,
            notificationListener,
            customActionReceiver,
            PlayerDrawables.exo_notification_small_icon,
            PlayerDrawables.exo_notification_play,
            PlayerDrawables.exo_notification_pause,
            PlayerDrawables.exo_notification_stop,
            PlayerDrawables.exo_notification_rewind,
            PlayerDrawables.exo_notification_fastforward,
            PlayerDrawables.exo_notification_previous,
            PlayerDrawables.exo_notification_next,
            null
        ) {


        override fun getActionIndicesForCompactView(
            actionNames: List<String>,
            player: Player
        ): IntArray {
            // show stop in the compact view when there is no pause action
            val list = super.getActionIndicesForCompactView(actionNames, player).toMutableList()

            // Only the pause name is looked up. When the player is not playing, neither pause nor
            // stop is listed, so nothing is added.
            val playPauseIndex = actionNames.indexOf("com.google.android.exoplayer.pause")
            val stopIndex = actionNames.indexOf("be.zaltator.player.audio.stop")

            // With names [stop, ffwd] the pause index is -1 and the stop index is 0, so 0 is
            // appended to the library's picks.
            if (stopIndex != -1 && playPauseIndex == -1) {
                list += stopIndex
            }

            return list.toIntArray()
        }

        override fun getActions(player: Player): List<String> {
            // The same receiver is passed to the superclass constructor, so the button names and
            // the action map come from one place.
            return customActionReceiver.getCustomActions(player)
        }
    }
}
