package app.tracking.progress

import android.content.Context
import android.content.SharedPreferences
import app.player.events.PlayerConfiguration
import app.player.events.PlayerState2 as PlayerState
import app.player.events.PlayerStateUpdate
import app.player.events.TrackerFactory
import app.player.media.PlayerController
import be.zaltator.player.audio.model.AudioConfiguration
import be.zaltator.player.core.MediaUri

/**
 * Tracks player progress for optional resume from last viewed point.
 *
 * @param context Used to access SharedPreferences
 */
class ProgressTracker(context: Context,
                      private val resumeAction: (time: Double) -> Unit = { time -> PlayerController.seek(time) },
                      private val currentTimeFunc: () -> Long = { System.currentTimeMillis() }
) : TrackerFactory {

    // Application context avoids holding an Activity; one string entry per media URI holds its
    // latest progress.
    private val preferences: SharedPreferences = context.applicationContext.getSharedPreferences("be.zaltator.player.lib.tracking.progress", Context.MODE_PRIVATE)

    /**
     * @return callback that passes player events to [handleEvent].
     * @see handleEvent
     */
    override fun createTracker(context: Context, configuration: PlayerConfiguration): (event: PlayerStateUpdate) -> Unit = { event -> handleEvent(event) }

    /**
     * Track player time to check what should be resumed later.
     * Restore progress automatically when this is enabled.
     */
    private fun handleEvent(event: PlayerStateUpdate) {
        when (val source = event.configuration) {
            is AudioConfiguration -> when (event) {
                is PlayerStateUpdate.TimeUpdate -> {
                    // Without a known duration the near-end check cannot work, so nothing is
                    // saved; every time update overwrites the previous entry.
                    if (source.progressConfig?.shouldTrackProgress != true || event.duration == null) return
                    // The wall-clock timestamp comes from currentTimeFunc so it can be replaced in
                    // tests.
                    val progress = Progress(event.currentTime, event.duration!!.toDouble(), currentTimeFunc())
                    saveProgress(source.mediaUri, progress)
                }

                is PlayerStateUpdate.StateUpdated -> {
                    when (event.state) {
                        is PlayerState.Loaded -> {
                            // Resume only happens when the player reports Loaded, so seeking
                            // happens after the media is ready.
                            if (source.progressConfig?.shouldResumeFromProgress != true) return
                            val progress = loadProgress(source.mediaUri) ?: return
                            // Media watched to within 15 units of its end starts from the
                            // beginning instead of near the end.
                            if (progress.isNearEnd()) return
                            resumeAction(progress.time)
                        }
                        else -> {}
                    }
                }
                else -> {}
            }
            else -> {}
        }
    }

    /**
     * Get progress stored in SharedPreferences
     * @return Last known progress or `null`
     */
    private fun loadProgress(uri: MediaUri): Progress? {
        // The stored value is keyed by the raw URI string; a corrupt value makes deserialize throw
        // rather than return null.
        val value = preferences.getString(uri.uri, null) ?: return null
        return value.deserialize()
    }

    private fun saveProgress(uri: MediaUri, progress: Progress) {
        // apply writes asynchronously, so frequent time updates do not block the calling thread.
        preferences.edit().putString(uri.uri, progress.serialize()).apply()
    }
}
