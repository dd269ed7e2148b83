/*
 * Sets up a full-screen player from the VideoConfiguration extra, then fetches the media info and
 * starts playback in a lifecycle coroutine. Everything the player reports goes through one
 * PlayerEventBridge, to the error view and to one tracker per registered factory. Resume, pause
 * and destroy are forwarded to the ValsaFenView. Picture-in-picture is left to PipController,
 * which is told about leave hints, focus changes and mode changes.
 */
package be.zaltator.player.lib

import android.content.res.Configuration
import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.api.Api
import app.cast.res.AppStrings
import app.cast.res.PlayerEventBridge
import app.player.events.PlayerState2
import app.player.events.PlayerStateUpdate
import app.player.events.TrackerRegistry
import app.player.media.util.toSecondsOrNull
import app.source.castStrategy
import app.source.toAdsConfiguration
import app.source.toSourceDescription
import app.ui.pip.ErrorTextView
import app.ui.pip.PipController
import be.zaltator.player.lib.model.VideoConfiguration
import com.valsafen.android.api.ValsaFenConfig
import com.valsafen.android.api.ValsaFenView
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Full-screen video player: plays the [VideoConfiguration] given under the extra "Configuration"
 * in a ValsaFenView, reports its events to the trackers and the error text, and goes to
 * picture-in-picture when the user leaves.
 */
class FullscreenPlayerActivity : AppCompatActivity() {

    private lateinit var configuration: VideoConfiguration
    private lateinit var playerView: ValsaFenView
    private lateinit var errorView: ErrorTextView
    private lateinit var eventBridge: PlayerEventBridge
    private lateinit var pipController: PipController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra throws here, so whoever starts this activity must put a
        // VideoConfiguration under "Configuration".
        configuration = intent.getParcelableExtra("Configuration")!!
        // Ads, cast strategy and skin CSS are fixed when the view is built. The source is set only
        // after the media info fetch.
        playerView = ValsaFenView(this, ValsaFenConfig.Builder()
            .ads(toAdsConfiguration(configuration.ad))
            .castStrategy(castStrategy(configuration))
            .cssPaths(configuration.skin.css)
            .build())
        errorView = ErrorTextView(this)
        // The error view is added second, so it is drawn over the player.
        setContentView(FrameLayout(this).apply {
            addView(playerView, MATCH_PARENT, MATCH_PARENT)
            addView(errorView, MATCH_PARENT, MATCH_PARENT)
        })
        pipController = PipController(this, playerView)

        eventBridge = PlayerEventBridge(playerView.player, configuration)
        eventBridge.addListener(errorView.reporter)
        // Trackers are created once per activity, from the registry as it is at this point;
        // factories registered later are not used here.
        val trackers = TrackerRegistry.trackers.map { it.createTracker(this, configuration) }
        eventBridge.addListener { event -> trackers.forEach { it(event) } }

        // Runs on the main thread and is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            try {
                val mediaInfo = Api(configuration.env, configuration.debug)
                    .fetchMediaInfo(configuration.mediaUri.toString(), null, configuration.clientCode)
                // The source is set before the Loaded event and play(), so listeners get Loaded
                // only once the player already has its media.
                playerView.player.source = mediaInfo.toSourceDescription(configuration.metaData, configuration.ad, packageName)
                eventBridge.dispatch(PlayerStateUpdate.StateUpdated(
                    PlayerState2.Loaded(mediaInfo.duration.toSecondsOrNull(), mediaInfo, true), configuration))
                playerView.player.play()
            } catch (e: Exception) {
                // Cancellation is rethrown, so leaving the screen during the fetch is not reported
                // as a player error.
                if (e is CancellationException) throw e
                // Any other failure, from the fetch or from building the source, becomes an Error
                // event. Without a message, the localized unknown-error string is used.
                eventBridge.dispatch(PlayerStateUpdate.Error(e.message ?: getString(AppStrings.error_unknownexception), configuration, e))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        playerView.onResume()
    }

    override fun onPause() {
        super.onPause()
        playerView.onPause()
        // The view pauses the player; in picture-in-picture it goes on playing.
        pipController.playIfInPip()
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // PipController decides here whether to enter picture-in-picture when the user leaves, for
        // example with Home.
        pipController.onUserLeave()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        pipController.onWindowFocus(hasFocus)
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // Controls are hidden while in picture-in-picture and shown again when it ends.
        pipController.setControlsVisible(!isInPictureInPictureMode)
    }

    override fun onDestroy() {
        // Listeners and PiP tasks are released before playerView.onDestroy, so no callback reaches
        // a destroyed view. super runs last.
        pipController.detachListeners()
        eventBridge.clearListeners()
        pipController.clearTasksOnExit()
        playerView.onDestroy()
        super.onDestroy()
    }
}
