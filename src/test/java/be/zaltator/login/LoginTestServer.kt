/*
 * Answers the login calls with fixed JSON through a MockWebServer dispatcher, started at
 * construction. The config body holds the key, the rules and the error texts; token returns
 * whatever tokenAnswer holds when the request arrives, so tests can change it between calls. jwt
 * and tokens build such bodies around an unsigned token with a set exp.
 */
package be.zaltator.login

import android.util.Base64
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/** A login server on 127.0.0.1: `config`, and `token` answering [tokenAnswer]. */
class LoginTestServer {
    val server = MockWebServer()
    /**
     * By default a successful answer with access token access-2 and a refresh token that expires
     * an hour after this instance is made.
     */
    var tokenAnswer: String = tokens("access-2")

    init {
        server.dispatcher = object : Dispatcher() {
            // Matches on the full path, so a path with a query string gets 404.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/config" -> MockResponse().setBody(
                    """{"gigya_api_key":"test-key","social_providers":[],"gigya_errors":{},
                    "password_rules":{"regex":"/.{8,}/","error_regex":"short"},"password_strength_rules":{},
                    "email_rules":{"regex":"/.+@.+/","error_regex":"email"}}"""
                )
                "/token" -> MockResponse().setBody(tokenAnswer)
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
    }

    /**
     * The base URL ends in a slash, so paths such as authorize are appended directly.
     */
    val url: String get() = server.url("/").toString()

    companion object {
        // Header, payload with exp in seconds and a literal sig part, each unpadded base64url,
        // which is the form TokenDecoder reads; no signature is ever made.
        fun jwt(expSeconds: Long): String {
            fun b64(s: String) = Base64.encodeToString(s.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
            return b64("""{"alg":"none"}""") + "." + b64("""{"exp":$expSeconds}""") + ".sig"
        }

        // Every call takes the current time, so the refresh token's expiry is an hour from that
        // call.
        fun tokens(access: String, idToken: String = "id-2"): String =
            """{"success":true,"tokens":{"access_token":"$access","token_type":"Bearer",
            "refresh_token":"${jwt(System.currentTimeMillis() / 1000 + 3600)}","expires_in":3600,
            "id_token":"$idToken"},"userInfo":{"given_name":"Ann","email":"ann@example.org","sub":"s1"}}"""
    }
}
