/*
 * Posts a refresh token grant to the env's token endpoint on the IO dispatcher and parses whatever
 * body comes back into a VrtLoginResult, regardless of status. Requests go through an OkHttp
 * client with a 1 MiB disk cache in cacheDir/vrtlogin, and Gson maps snake_case JSON keys to the
 * result's fields.
 */
package r7

import be.zaltator.login.userservices.model.Env
import be.zaltator.login.userservices.model.VrtLoginResult
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Cache
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Client of the login server's token endpoint (`<env server>token`), OAuth form posts answered with a
 * [VrtLoginResult] (also on an error status).
 */
class SsoLoginClient(
    private val env: Env,
    private val clientId: String,
    private val clientSecret: String,
    cacheDir: File,
) {
    private val http = OkHttpClient.Builder().cache(Cache(File(cacheDir, "vrtlogin"), 1024 * 1024)).build()
    private val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()

    /** New tokens for [refreshToken]; [scopes] (null: those of the login) are the scopes asked for. */
    suspend fun exchangeRefreshToken(refreshToken: String, scopes: List<String>?): VrtLoginResult =
        withContext(Dispatchers.IO) {
            val form = FormBody.Builder()
                .add("grant_type", "refresh_token")
                .add("refresh_token", refreshToken)
                .add("client_id", clientId)
                .add("client_secret", clientSecret)
            // Space-joined, so listOf("openid", "profile") is sent as "openid profile"; null
            // scopes send no scope parameter.
            scopes?.let { form.add("scope", it.joinToString(" ")) }
            val request = Request.Builder().url(env.serverUrl + "token").post(form.build()).build()
            http.newCall(request).execute().use { response ->
                val body = response.body?.string()
                // Gson returns null for a null or empty body, which becomes this IOException with
                // the status code; malformed JSON throws from Gson instead, and both reach the
                // caller.
                gson.fromJson(body, VrtLoginResult::class.java)
                    ?: throw IOException("Empty answer from the token endpoint (${response.code})")
            }
        }
}
