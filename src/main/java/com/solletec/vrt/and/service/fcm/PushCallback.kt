package com.solletec.vrt.and.service.fcm

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

// The outcome of the arrival request is ignored.
class PushCallback : Callback {
    /**
     * Both callbacks are empty, so the arrival request is fire-and-forget.
     */
    override fun onResponse(call: Call, response: Response) {

    }

    override fun onFailure(call: Call, e: IOException) {

    }

}
