/*
 * Passes every result this receiver gets to callback, which must be set before the first result
 * arrives.
 */
package be.zaltator.player.audio

import android.os.Bundle
import android.os.ResultReceiver

class SendCommandResultReceiver protected constructor() : ResultReceiver(null) {
    lateinit var callback: (Int, Bundle?) -> Unit

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        callback(resultCode, resultData)
    }
}
