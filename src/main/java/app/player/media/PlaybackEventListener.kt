/*
 * Receives every player state update along with a context; PlayerController holds the single
 * instance that MediaSessionPlayer calls.
 */
package app.player.media

import android.content.Context
import app.player.events.PlayerStateUpdate

interface PlaybackEventListener {

    fun onEvent(event:PlayerStateUpdate,context: Context)

}
