/*
 * Process-wide entry point to the player. It holds one shared connection to PlayerService plus the
 * global event listener and browser bridge. Some commands call the running service instance
 * directly, and others go through withConnection, which creates the connection on demand.
 */
package app.player.media

import android.content.ComponentName
import android.content.Context
import be.zaltator.player.audio.PlayerService

object PlayerController {

    var connection: MediaConnection? = null

    /**
     * With a null context no connection is created, so the action runs only on a connection that
     * already exists. While that connection is still connecting, the action is queued inside it.
     */
    fun withConnection(context: Context?, action: (connection: MediaConnection) -> Unit) {
        if (context != null) {
            ensureConnection(context)
        }
        connection?.whenConnected { connection, connected ->
            if (connected) {
                action.invoke(connection)
            } else {
                synchronized(this) {
                    // A connection that failed or was suspended is dropped so that a new one is made.
                    if (PlayerController.connection === connection) {
                        PlayerController.connection = null
                    }
                }
                // The action waits for the new connection instead of being lost.
                if (context != null) {
                    withConnection(context, action)
                }
            }
        }
    }

    fun ensureConnection(context: Context) {
        synchronized(this) {
            if (connection == null) {
                // Uses the application context, so the shared connection never holds onto a
                // shorter-lived context.
                val ctx = context.applicationContext
                val cn = ComponentName(ctx, PlayerService::class.java)
                connection = MediaConnection(ctx, cn)
            }
        }
    }

    fun pause() {
        PlayerService.instance?.pause()
    }

    fun search(context: Context, query: String) {
        withConnection(context) {
            it.transportControls?.playFromSearch(query, null)
        }

    }

    fun play() {
        PlayerService.instance?.play()
    }

    /**
     * Converts seconds to milliseconds, for example 12.5 becomes 12500. The running service is
     * used as the context, so when the service is not running, only an existing connection can
     * carry the seek.
     */
    fun seek(positionSeconds: Double) {
        withConnection(PlayerService.instance) {
            it.transportControls?.seekTo((positionSeconds * 1000).toLong())
        }
    }
    var playbackEventListener: PlaybackEventListener? = null
    var audioBrowser: MediaBrowserBridge? = null

}
