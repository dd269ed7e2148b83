/*
 * Moves the activity into picture-in-picture and keeps the play/pause action in the PiP window in
 * step with the player. Entering PiP registers this controller with PipActionReceiver. It also
 * adds PLAY and PAUSE listeners once, and these rebuild the PiP params on each event.
 * detachListeners removes both. inPipMode records whether the last entry request succeeded and
 * gates clearTasksOnExit. Calls that enter PiP or start playback go through runIfPipSupported,
 * which skips them when PiP is unavailable and drops IllegalStateException.
 */
package app.ui.pip

import android.annotation.TargetApi
import android.app.Activity
import android.app.ActivityManager
import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import app.cast.res.util.FullscreenHelper
import app.cast.res.util.PipSupport
import be.zaltator.player.lib.ui.PipActionReceiver
import com.valsafen.android.api.ValsaFenView
import com.valsafen.android.api.event.EventListener
import com.valsafen.android.api.event.player.PlayerEvent
import com.valsafen.android.api.event.player.PlayerEventTypes

class PipController(private val activity: Activity, private val playerView: ValsaFenView) {

    /**
     * Set only in enterPip, from the request result.
     */
    private var inPipMode = false
    /**
     * Stops repeated enterPip calls from adding the PLAY/PAUSE listeners twice.
     */
    private var listenersAttached = false

    /**
     * The same instance is passed to add and remove, so removal matches. It ignores the event and
     * only refreshes the params.
     */
    private val playerListener = EventListener<PlayerEvent<*>> { updatePipParams() }

    /**
     * Enters picture-in-picture mode.
     */
    fun onUserLeave() {
        enterPip()
    }

    /**
     * Hide system UI when gaining focus.
     */
    fun onWindowFocus(hasFocus: Boolean) {
        if (hasFocus) {
            hideSystemUi()
        }
    }

    fun setControlsVisible(visible: Boolean) {
        // hideControls takes a hide flag, hence the negation.
        FullscreenHelper.hideControls(playerView, !visible)
    }

    fun detachListeners() {
        // Cleared even when enterPip never ran.
        PipActionReceiver.setListener(null)
        if (listenersAttached) {
            playerView.player.removeEventListener(PlayerEventTypes.PLAY, playerListener)
            playerView.player.removeEventListener(PlayerEventTypes.PAUSE, playerListener)
            listenersAttached = false
        }
    }

    /**
     * Start playback if the activity is in PiP mode.
     */
    fun playIfInPip() {
        // Plays only while the activity is currently in PiP.
        runIfPipSupported { if (activity.isInPictureInPictureMode) playerView.player.play() }
    }

    fun clearTasksOnExit() {
        // The version check matches the @TargetApi(M) on clearOtherTasks. Tasks are cleared only
        // if the last PiP entry succeeded.
        if (inPipMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            clearOtherTasks()
        }
    }

    private fun enterPip() {
        runIfPipSupported {
            PipActionReceiver.setListener(this)
            // Devices with params support get the play/pause action. The older call returns no
            // result, so success is assumed.
            val entered = if (PipSupport.supportsPipParams(activity)) {
                activity.enterPictureInPictureMode(buildPipParams())
            } else {
                activity.enterPictureInPictureMode()
                true
            }
            // Taken from the request result because entering PiP may not succeed.
            inPipMode = entered
            // Listeners are added only once, so later play/pause changes update the action.
            if (!listenersAttached) {
                playerView.player.addEventListener(PlayerEventTypes.PLAY, playerListener)
                playerView.player.addEventListener(PlayerEventTypes.PAUSE, playerListener)
                listenersAttached = true
            }
        }
    }

    private fun hideSystemUi() {
        // Hides the status and navigation bars, lets them reappear only briefly on swipe, and lays
        // out content as if they were hidden.
        activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    /**
     * Remove all app tasks except the launcher task, which is brought to front when it holds at most one activity.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private fun clearOtherTasks() {
        val manager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (task in manager.appTasks) {
            val intent = task.taskInfo.baseIntent
            val categories = intent.categories
            // categories is null when the intent has none. A launcher task with at most one
            // activity is brought forward and one with more is left alone. Every other task is
            // finished and removed.
            if (categories != null && categories.contains(Intent.CATEGORY_LAUNCHER)) {
                if (task.taskInfo.numActivities <= 1) {
                    task.moveToFront()
                }
            } else {
                task.finishAndRemoveTask()
            }
        }
    }

    fun pausePlayback() {
        playerView.player.pause()
    }

    fun playPlayback() {
        playerView.player.play()
    }

    private fun buildPipParams(): PictureInPictureParams {
        val pipParams = PictureInPictureParams.Builder()
        // The action reflects the current isPaused value, so it must be rebuilt after each play or
        // pause.
        pipParams.setActions(listOf(PipActionReceiver.createPlayPauseAction(activity, playerView.player.isPaused)))
        return pipParams.build()
    }

    /**
     * Called on player play and pause.
     */
    private fun updatePipParams() {
        // Devices without params support skip the update.
        if (PipSupport.supportsPipParams(activity)) {
            activity.setPictureInPictureParams(buildPipParams())
        }
    }

    private fun runIfPipSupported(block: () -> Unit) {
        // Returns before running the block when PiP is unavailable.
        if (!PipSupport.isPipAvailable(activity)) return
        // State set before a throw stays. For example, if entering PiP throws, the receiver
        // listener is already set but inPipMode and the player listeners stay unchanged.
        try {
            block()
        } catch (e: IllegalStateException) {
            // ignore
        }
    }
}
