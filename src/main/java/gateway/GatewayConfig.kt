/*
 * Holds the registration URL, null until the app sets it, and logs info messages under the
 * VrtPushGateway tag, each built only when logged.
 */
package gateway

import android.util.Log

/**
 * Settings of the push gateway library: the gateway's `/register` URL, set by the app before it
 * enqueues the registration worker.
 */
object GatewayConfig {
    var registrationEndpoint: String? = null

    /** Told when a registration run finds no topics to register. */
    fun onNoGroups(message: () -> String) {
        Log.i("VrtPushGateway", message())
    }
}
