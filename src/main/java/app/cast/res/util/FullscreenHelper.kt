/*
 * Shows or hides the player's control bar by running a script in the ValsaFenView page; hide =
 * true sends controls(false).
 */
package app.cast.res.util

import com.valsafen.android.api.ValsaFenView

object FullscreenHelper {

    /**
     * Shows or hides the control bar that the player's page draws.
     */
    fun hideControls(playerView: ValsaFenView, hide: Boolean) {
        playerView.evaluateJavaScript("player.ui.controls(${!hide})", null)
    }
}
