/*
 * Talks to the push backend over HTTP with OkHttp. It reads the base URL from the selected API
 * environment's bffUrl, fetches the push group configuration, and registers an FCM token with a
 * list of channels. Both calls go through execute, which turns any non-2xx response into an
 * IOException.
 */
package app.push.api

import app.json.JsonParser
import app.version.update.PushSettings
import com.solletec.vrt.and.model.fcm.PushGroups
import com.solletec.vrt.and.model.fcm.Token
import com.solletec.vrt.and.model.fcm.TokenRegistration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

class PushBackend(private val sharedPrefs: PushSettings, private val jsonParser: JsonParser) {
    /**
     * Sets only the read timeout. Connect and write timeouts keep OkHttp's defaults.
     */
    private val client = OkHttpClient.Builder()
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    /**
     * This is read again on every request, so a change to the stored environment applies to the
     * next call.
     */
    val baseUrl: String
        get() = sharedPrefs.apiEnvironment.bffUrl

    @Throws(IOException::class)
    fun fetchPushGroups(): PushGroups {
        val getRequest = Request.Builder()
            .url("$baseUrl/bff/data/sporza-app/config/pushgroups.json")
            .addHeader("Accept", "application/json")
            .build()

        val response = execute(getRequest)

        // requireNotNull throws IllegalArgumentException if the response has no body. The JSON is
        // parsed straight from the stream.
        return jsonParser.fromJsonStream(requireNotNull(response.body).byteStream())
    }

    @Throws(IOException::class)
    fun execute(request: Request): Response {
        val response = client.newCall(request).execute()

        // Only 2xx codes count as success. For example, a 404 raises an IOException with the
        // message "Unsuccessful: 404 Not Found".
        if (!response.isSuccessful) {
            throw IOException("Unsuccessful: ${response.code} ${response.message}")
        }

        return response
    }

    @Throws(IOException::class)
    fun registerToken(token: Token, channels: List<String>): Boolean {
        val json = jsonParser.toJson(TokenRegistration(token, channels))
        val body = json.toRequestBody(JSON_MEDIA_TYPE)
        val postRequest = Request.Builder().url("$baseUrl/bff/register")
            .addHeader("Accept", "application/json")
            .post(body).build()

        return execute(postRequest).isSuccessful
    }

    companion object {
        private val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()
    }
}
