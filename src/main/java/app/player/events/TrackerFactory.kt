/*
 * Builds, per context and configuration, a function that receives each PlayerStateUpdate.
 */
package app.player.events

import android.content.Context

interface TrackerFactory {
    fun createTracker(context: Context, configuration: PlayerConfiguration): ((PlayerStateUpdate) -> Unit)
}
