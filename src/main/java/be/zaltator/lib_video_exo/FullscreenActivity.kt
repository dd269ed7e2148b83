/*
 * Shows a registered video player fullscreen or in picture-in-picture, finding it by the UUID
 * passed in the launching intent. onCreate checks the id, puts a VideoSurface and a
 * PlayerController into the layout, then listens to the player's state flow to enter PiP or close.
 * The surface is attached on start and detached on stop. onPictureInPictureModeChanged moves both
 * the surface and the controls between the FullScreen and PiP modes.
 */
package be.zaltator.lib_video_exo

import android.app.PictureInPictureParams
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import be.zaltator.player.core.UiConfiguration
import be.zaltator.player.core.UiEnabled
import controller.PlayerCallbacks
import controller.PlayerController
import databinding.ActivityFullscreenBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import presentation.PresentationMode
import registry.PlayerRegistry
import videoview.VideoSurface
import java.util.UUID

class FullscreenActivity : AppCompatActivity() {
    private lateinit var binding: ActivityFullscreenBinding
    private var controller: PlayerController? = null
    private var player: VideoPlayer? = null
    private lateinit var videoView: VideoSurface
    private lateinit var uiConfig: UiConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On Android 13 and later the id is read with the type-checked API; on older versions the
        // cast yields null if the extra is missing or is not a UUID.
        val playerId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(PLAYER_ID_KEY, UUID::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(PLAYER_ID_KEY) as? UUID
        }

        // Without an id or a registered player there is nothing to show, so the activity finishes
        // before any layout is inflated.
        if (playerId == null) {
            finish()
            return
        }

        val player = PlayerRegistry.find(playerId)
        if (player == null) {
            finish()
            return
        }

        val isPip = intent.getBooleanExtra(START_IN_PIP_KEY, false)

        // Fullscreen Mode: Default settings
        // PiP Mode: No UI work, will be handled by the 'enterPipMode' function
        if (!isPip) {
            hideSystemUi()
            player.configuration()?.uiConfiguration?.let {
                requestedOrientation = it.fullscreenActivityOrientation
            }
        }

        binding = ActivityFullscreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        this.player = player
        val presentationMode = PresentationMode.FullScreen

        videoView = VideoSurface(this, presentationMode)
        binding.playerView.addView(videoView)

        uiConfig = player.configuration()?.uiConfiguration ?: UiConfiguration()
        // The fullscreen controller always gets a copy with the resize button turned off, while
        // the unchanged uiConfig is kept for restoring control visibility after PiP.
        val resizeUiConfig = uiConfig.copy(showResizeButton = false)

        controller = PlayerController(
            this,
            player,
            lifecycleScope,
            resizeUiConfig,
            null,
            PlayerCallbacks.Default,
            presentationMode
        )
        controller?.rootView()?.let {
            binding.controllerContainer.addView(it)
        }

        if (uiConfig.enabled == UiEnabled.Disabled) {
            controller?.setUiEnabled(false)
        }

        // PiP Layout Listener
        if (isPipSupported()) {
            // Re-registers the PiP params whenever the player view's bounds move, so the source
            // rect hint follows the view's current position on screen.
            binding.playerView.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                val isLayoutChanged = (left != oldLeft || right != oldRight || top != oldTop || bottom != oldBottom)
                if (isLayoutChanged && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    updatePipParams() // Dynamische Source-Rect Aktualisierung
                }
            }
        }

        // Initiale PiP-Behandlung (wenn mit PiP-Flag gestartet)
        if (isPip) {
            // enterPipMode measures the player view's visible rect, so it waits until the view is
            // attached; the listener removes itself so that it fires only once.
            if (binding.playerView.isAttachedToWindow) {
                enterPipMode()
            } else {
                binding.playerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        binding.playerView.removeOnAttachStateChangeListener(this)
                        enterPipMode()
                    }
                    override fun onViewDetachedFromWindow(v: View) {}
                })
            }
        }

        // Collection runs in lifecycleScope and stops when the activity is destroyed; state events
        // other than EnterPip and Close are ignored here.
        lifecycleScope.launch {
            player.stateFlow().collect { event ->
                when (event) {
                    VideoPlayer.StateEvent.EnterPip -> enterPipMode()
                    VideoPlayer.StateEvent.Close -> {
                        player.release()
                        finish()
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Only destroy the player if it has no playback info
        if (player?.playbackInfo() == null) {
            player?.destroy()
        }

        controller?.release()
        controller = null
        this.player = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // Entering PiP hides the controls at once and switches the surface to PiP mode; leaving
        // PiP restores the controls only when the UI is not disabled.
        if (isInPictureInPictureMode) {
            player?.onEnterPip()
            controller?.setControlsVisible(show = false, animate = false)
            videoView.presentationMode = PresentationMode.PiP
        } else {
            controller?.setControlsVisible(show = uiConfig.enabled != UiEnabled.Disabled, animate = false)
            videoView.presentationMode = PresentationMode.FullScreen

            // Bei Rückkehr aus PiP lokale UI-Flags wiederherstellen
            hideSystemUi()
            // Orientation and hidden bars are reapplied here because enterPipMode unlocked the
            // orientation and showed the system bars.
            player?.configuration()?.uiConfiguration?.let {
                requestedOrientation = it.fullscreenActivityOrientation
            }
            player?.onExitPip()
        }
        controller?.refresh()
    }

    override fun onStart() {
        super.onStart()
        player?.attachView(videoView)
    }

    override fun onStop() {
        super.onStop()
        // Playback pauses only for a real stop, not for a configuration change or while the
        // activity is finishing.
        if (!isChangingConfigurations && !isFinishing) {
            player?.pause()
        }
        player?.detachView(videoView)
        // A stop while the surface is in PiP mode ends the activity instead of leaving it in the
        // background.
        if(videoView.presentationMode == PresentationMode.PiP) {
            finish()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        controller?.refresh()
    }

    private fun hideSystemUi() {
        WindowCompat.getInsetsController(window, window.decorView).apply {
            // The bars stay hidden until a swipe shows them for a moment, and the screen is kept
            // on while this window is shown.
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.systemBars())
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun showSystemBars() {
        WindowCompat.getInsetsController(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
    }

    // --- PiP handling ---

    private fun isPipSupported(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)

    private fun updatePipParams(): PictureInPictureParams? {
        if (!isPipSupported()) return null
        val sourceRect = android.graphics.Rect()
        binding.playerView.getGlobalVisibleRect(sourceRect)

        // The aspect ratio is fixed at 16:9 whatever the video is, and the hint is the player
        // view's current rectangle on screen.
        val builder = PictureInPictureParams.Builder()
            .setAspectRatio(Rational(16, 9))
            .setSourceRectHint(sourceRect)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Auto-enter is off, so PiP starts only through enterPipMode;
            // setPictureInPictureParams below also stores these params on the activity.
            builder.setAutoEnterEnabled(false)
            builder.setSeamlessResizeEnabled(true)
        }
        val params = builder.build()
        setPictureInPictureParams(params)
        return params
    }

    private fun enterPipMode() {
        // On devices without PiP support, an EnterPip event or the start-in-PiP flag does nothing
        // and the activity stays in its current mode.
        if (!isPipSupported()) return

        // PiP Prep: Orientation freigeben, System-Balken einblenden
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        showSystemBars()

        // Short delay before entering PiP
        lifecycleScope.launch {
            delay(32)
            // The params are built after the delay, so the source rect is measured once the
            // orientation and bar changes requested above have had a moment to apply.
            val params = updatePipParams()
            if (params != null) {
                enterPictureInPictureMode(params)
            }
        }
    }

    companion object {
        private const val PLAYER_ID_KEY = "player_id_key"
        private const val START_IN_PIP_KEY = "start_in_pip_key"
    }
}
