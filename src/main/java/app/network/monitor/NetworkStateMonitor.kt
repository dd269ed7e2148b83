/*
 * Re-prepares the player when a network becomes available after a playback error caused by an
 * unresolved host. The error listener records in networkAvailable whether the error's cause's
 * cause is an UnknownHostException. onAvailable acts on that flag only while the state is
 * PlayerState2.Play, then resets it, and release detaches both callbacks.
 */
package app.network.monitor

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Handler
import android.os.Looper
import app.player.events.PlayerState2
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import java.net.UnknownHostException

class NetworkStateMonitor(
    private val player: Player,
    private val playerState: () -> PlayerState2,
    context: Context
) {

    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // Set when playback failed on an unresolved host; playback is restarted once a network is available again
    var networkAvailable = false

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onLost(network: Network) {
            // do nothing
        }

        override fun onAvailable(network: Network) {
            if (playerState() is PlayerState2.Play && networkAvailable) {
                // Posted to the main looper because network callbacks arrive on a different
                // thread.
                handler.post {
                    player.prepare()
                }
            }
            // Cleared on every availability event, so one failure triggers at most one prepare.
            networkAvailable = false
        }
    }

    fun release() {
        player.removeListener(playerListener)
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    private val playerListener = object : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            // Any error without exactly that two-level cause, including a null cause, clears the
            // flag.
            networkAvailable = error.cause?.cause is UnknownHostException
        }
    }

    /**
     * Must stay below networkCallback and playerListener, since initializers run in textual order.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } else {

            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()

            connectivityManager.registerNetworkCallback(request, networkCallback)
        }
        player.addListener(playerListener)
    }

}
