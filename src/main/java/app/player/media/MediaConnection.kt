/*
 * Connects to a media browser service as soon as it is constructed, and exposes the session
 * controller once the connection succeeds. Actions passed to whenConnected run immediately when
 * the connection has already settled. While connecting they are queued, and they run when the
 * state becomes Connected.
 */
package app.player.media

import android.content.ComponentName
import android.content.Context
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaControllerCompat

class MediaConnection(context: Context, serviceComponent: ComponentName) {

    private val callback = ConnectionCallback(context)
    /**
     * connect is called during construction, so the callback above must already exist.
     */
    private val browser = MediaBrowserCompat(context, serviceComponent, callback, null).apply { connect() }
    var controller: MediaControllerCompat?=null
       private set

    val transportControls: MediaControllerCompat.TransportControls?
        get() = controller?.transportControls

    private var state = ConnectionState.Connecting

    enum class ConnectionState {
        Connecting,
        Connected,
        Disconnected
    }


    /**
     * Only Connected runs the queued listeners, each with true, under the list's lock. A
     * suspension or failure just records Disconnected, so actions queued before a failure are not
     * called.
     */
    private fun setState(newState: ConnectionState) {
        when (newState) {
            ConnectionState.Connected -> synchronized(listeners) {
                state = newState
                listeners.forEach { handler -> handler.invoke(this, state == ConnectionState.Connected) }
            }
            else -> state = newState
        }
    }

    /**
     * Inner, so it can assign the controller. The controller is set before the state change, so
     * listeners that run on Connected can already use it.
     */
    inner class ConnectionCallback(private val context: Context) : MediaBrowserCompat.ConnectionCallback() {
        override fun onConnected() {
            controller = MediaControllerCompat(context, browser.sessionToken)
            setState(ConnectionState.Connected)
        }

        override fun onConnectionSuspended() {
            setState(ConnectionState.Disconnected)
        }

        override fun onConnectionFailed() {
            setState(ConnectionState.Disconnected)
        }
    }

    private val listeners = ArrayList<(connection: MediaConnection, playerConnected: Boolean) -> Unit>()

    /**
     * Returns true when the action ran at once, and false when it was queued. After a disconnect
     * the action still runs immediately, with false.
     */
    fun whenConnected(performAction: (connection: MediaConnection, playerConnected: Boolean) -> Unit): Boolean {
        when (state) {
            ConnectionState.Connecting -> {
                listeners.add(performAction)
            }
            else -> {
                val connected = state == ConnectionState.Connected
                performAction(this, connected)
                return true
            }
        }
        return false
    }
}
