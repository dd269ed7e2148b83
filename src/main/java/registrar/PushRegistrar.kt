/*
 * Serialises the payload with Gson and posts it as JSON to the endpoint on the IO dispatcher,
 * adding a Bearer Authorization header only when a token is given.
 */
package registrar

import be.zaltator.vrt_push_gateway.networking.RegistrationPayload
import com.google.gson.Gson
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Posts registrations (JSON) to the gateway's [endpoint], with the login's access token when there is one. */
internal class PushRegistrar(private val endpoint: String) {
    private val http = OkHttpClient()

    /** True when the gateway accepted the registration. */
    suspend fun register(payload: RegistrationPayload, accessToken: String?): Boolean = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(endpoint)
            .post(Gson().toJson(payload).toRequestBody("application/json".toMediaType()))
            .apply { accessToken?.let { header("Authorization", "Bearer $it") } }
            .build()
        try {
            // Any 2xx status counts as accepted; the response is closed without its body being
            // read.
            http.newCall(request).execute().use { it.isSuccessful }
        } catch (e: IOException) {
            // Only IOExceptions become false; any other exception reaches the caller.
            false
        }
    }
}
