/*
 * A centered, white-on-black text view that starts hidden. Its reporter lambda takes player state
 * updates and shows the mapped error text on MediaError or Error events. It hides the view again
 * when the player enters Buffering. All other events leave the view as it is.
 */
package app.ui.pip

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.player.events.PlayerState2 as PlayerState
import app.player.events.PlayerStateUpdate

@SuppressLint("AppCompatCustomView")
class ErrorTextView(context: Context) : TextView(context) {

    val resourceMapper: (CharSequence?) -> String = ErrorMessageMapper(context)

    val reporter: (event: PlayerStateUpdate) -> Unit = { event ->
        when {
            event is PlayerStateUpdate.StateUpdated && event.state is PlayerState.Buffering -> hide()
            // A null exception message reaches the mapper as null and becomes the unknown-error
            // text.
            event is PlayerStateUpdate.MediaError -> showMessage(resourceMapper(event.exception.message))
            event is PlayerStateUpdate.Error -> showMessage(resourceMapper(event.error))
        }
    }

    private fun showMessage(message: CharSequence) {
        text = message
        visibility = View.VISIBLE
    }

    private fun hide() {
        visibility = View.GONE
    }

    /**
     * Hidden until the first error arrives.
     */
    init {
        visibility = View.GONE
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.BLACK)
        gravity = Gravity.CENTER
    }
}
