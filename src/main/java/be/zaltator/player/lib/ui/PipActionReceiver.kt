/*
 * Turns taps on the picture-in-picture play and pause buttons into calls on a shared
 * PipController. createPlayPauseAction builds a RemoteAction whose PendingIntent broadcasts an
 * explicit intent back to this receiver. onReceive matches the intent's action string and forwards
 * it to the listener stored by setListener, so the buttons do nothing until a listener is set.
 */
package be.zaltator.player.lib.ui

import android.app.PendingIntent
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import app.ui.pip.PipController

/**
 * Broadcast receiver for PiP media control actions.
 *
 * This receiver handles play/pause actions from the PiP window controls.
 */
class PipActionReceiver : BroadcastReceiver() {

	override fun onReceive(context: Context?, intent: Intent?) {
		// Broadcasts with no action are dropped, and actions other than the two below fall through
		// the when and are ignored.
		if (context == null || intent == null || intent.action == null) return

		when (intent.action) {
			"be.zaltator.player.lib.PIP_PLAY" -> {
				playbackListener?.playPlayback()
			}
			"be.zaltator.player.lib.PIP_PAUSE" -> {
				playbackListener?.pausePlayback()
			}
		}
	}

	companion object {
		/**
		 * Kept in the companion so every receiver instance the system creates shares it; while it
		 * is null, both actions do nothing.
		 */
		private var playbackListener: PipController? = null

		/**
		 * Set the listener for the playback controls.
		 */
		fun setListener(listener: PipController?) {
			this.playbackListener = listener
		}

		/**
		 * Create a RemoteAction that broadcasts the given action to this receiver.
		 */
		private fun createAction(
			context: Context,
			iconRes: Int,
			title: String,
			description: String,
			requestCode: Int,
			action: String,
		): RemoteAction =
			RemoteAction(
				Icon.createWithResource(context, iconRes),
				title,
				description,
				PendingIntent.getBroadcast(
					context,
					requestCode,
					Intent(context, PipActionReceiver::class.java).setAction(action),
					PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE,
				),
			)

		/**
		 * Create the play or pause RemoteAction, depending on [resume].
		 */
		fun createPlayPauseAction(context: Context, resume: Boolean): RemoteAction =
			if (resume) {
				// Request codes 500 and 501 keep the play and pause PendingIntents separate, and
				// FLAG_CANCEL_CURRENT replaces any earlier intent with the same code.
				createAction(context, android.R.drawable.ic_media_play, "Hervatten", "Afspelen hervatten", 500, "be.zaltator.player.lib.PIP_PLAY")
			} else {
				createAction(context, android.R.drawable.ic_media_pause, "Pauzeren", "Afspelen pauzeren", 501, "be.zaltator.player.lib.PIP_PAUSE")
			}
	}
}
