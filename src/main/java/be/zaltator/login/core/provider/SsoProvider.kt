/*
 * A content provider that answers read-only queries about the stored login. It can return token
 * expiry with the user's name and email, or an identity token that has just been refreshed. query
 * reads the env from the "env" query parameter, requires that CallerVerifier accepts the calling
 * package for that env, and requires that the env matches the one saved in LoginStorage. It then
 * picks a cursor builder from the URI path segments. Missing data and caught exceptions give a
 * null cursor instead of an error. All write operations are no-ops.
 */
package be.zaltator.login.core.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.util.Log

import be.zaltator.login.core.model.Result
import be.zaltator.login.userservices.model.Env

import repository.LoginRepository
import k7.CallerVerifier
import l7.LoginStorage
import r7.SsoLoginClient
import s9.TokenDecoder

import java.util.Date

import kotlinx.coroutines.runBlocking

internal class SsoProvider : ContentProvider() {
    companion object {
        private const val TAG = "SsoProvider"
    }

    /**
     * This error callback is handed to LoginStorage and discards every exception it receives, so
     * storage errors never reach this provider's callers.
     */
    private object IgnoreErrorHandler : (Exception) -> Unit {
        override fun invoke(error: Exception) {}
    }

    /**
     * It is assigned in onCreate, which the platform runs before query, so every later access
     * finds it initialised.
     */
    private lateinit var loginStorage: LoginStorage

    /** Parses a string into an [Env] value, returns `null` if invalid. */
    private fun parseEnv(envString: String?): Env? =
        when (envString) {
            "dev" -> Env.Development
            "prod" -> Env.Production
            "stag" -> Env.Staging
            else -> null
        }

    /** Decodes the expiration date from a JWT token string, returns `null` if invalid. */
    private fun decodeExpiry(token: String): Date? =
        try {
            // Any exception from decoding the token or reading its expiry is caught below.
            TokenDecoder.decode(token).expiry()
        } catch (e: Exception) {
            Log.e(TAG, "Error decoding token: ${e.message}")
            // A token that cannot be decoded is treated like a missing expiry, which makes the
            // cursor builders return null.
            null
        }

    /** Builds a cursor with a freshly refreshed identity token. */
    private fun buildIdentityCursor(
        uri: Uri,
        env: Env,
    ): Cursor? {
        val clientId = loginStorage.clientId()
        val clientSecret = loginStorage.clientSecret()
        val cacheDir = context?.cacheDir
        // The refresh token comes only from a complete login state, so an incomplete login ends in
        // the null branch at the bottom.
        val refreshToken = loginStorage.loginState().complete()?.tokens?.refreshToken
        return if (clientId != null && clientSecret != null && cacheDir != null && refreshToken != null) {
            try {
                val client = SsoLoginClient(env, clientId, clientSecret, cacheDir)
                // runBlocking holds the thread that called query until the refresh-token exchange
                // finishes.
                val loginResult = runBlocking { client.exchangeRefreshToken(refreshToken, null) }
                when (val result = Result.LoginComplete(loginResult)) {
                    is Result.LoginComplete -> {
                        // Store the refreshed login.
                        LoginRepository.saveLoginResult(result)

                        // Create a MatrixCursor with a single column and one row.
                        MatrixCursor(arrayOf("identityToken")).apply {
                            // The single row carries the ID token from the refreshed tokens, not
                            // the one previously stored.
                            addRow(arrayOf(result.tokens.idToken))
                            // The notification URI is the query URI itself, so observers of that
                            // URI are told about changes to this cursor.
                            setNotificationUri(context?.contentResolver, uri)
                        }
                    }
                    else -> null
                }
            } catch (e: Exception) {
                // Failures in creating the client, exchanging the token or saving the result all
                // become null, just like a missing login.
                null
            }
        } else {
            null
        }
    }

    /** Builds a cursor with token expiry information. */
    private fun buildExpiryCursor(uri: Uri): Cursor? {
        val loginResult = loginStorage.loginState().complete()
        return loginResult?.let {
            val accessTokenExpiry = decodeExpiry(it.tokens.accessToken)
            val refreshTokenExpiry = decodeExpiry(it.tokens.refreshToken)
            val userInfo = it.userInfo
            // The refresh token counts as valid only if its expiry decodes and lies strictly after
            // the current time. An expired refresh token gives a null cursor even when the access
            // token's expiry decoded.
            Triple(userInfo?.email, userInfo?.givenName, refreshTokenExpiry != null && refreshTokenExpiry > Date()).let { props ->
                val (email, givenName, isRefreshTokenValid) = props
                if (accessTokenExpiry != null && email != null && givenName != null && isRefreshTokenValid) {
                    MatrixCursor(arrayOf("expiration", "name", "email")).apply {
                        // The expiration value is Date.time, which is milliseconds since the
                        // epoch.
                        addRow(arrayOf(accessTokenExpiry.time, givenName, email))
                        setNotificationUri(context?.contentResolver, uri)
                    }
                } else {
                    null
                }
            }
        }
    }

    override fun onCreate(): Boolean {
        // context!! throws if no context is attached. Returning true reports that the provider
        // loaded.
        loginStorage = LoginStorage(context!!, IgnoreErrorHandler)

        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor? {
        // A missing env defaults to "prod". An unknown value such as "test" makes parseEnv return
        // null, so the query returns null.
        val envParam = uri.getQueryParameter("env") ?: "prod"
        val env = parseEnv(envParam) ?: return null

        // Check that the caller is trusted for this env and that the env matches the one we stored.
        val isCallerValid = context?.let { ctx -> callingPackage?.let { CallerVerifier.isTrustedCaller(env, ctx, it) } } ?: false
        // If the saved env is absent or unrecognised, parseEnv gives null, which never equals the
        // non-null env, so every query is rejected.
        val isEnvValid = env == parseEnv(loginStorage.savedEnv())

        // Return null if the caller is invalid or the env is mismatched
        val isValidCall = isCallerValid && isEnvValid

        return when {
            // contains matches any path segment, not only the last. tokenExpiry is checked first,
            // so a URI with both segments gets the expiry cursor.
            isValidCall && uri.pathSegments.contains("tokenExpiry") -> buildExpiryCursor(uri)
            isValidCall && uri.pathSegments.contains("identityToken") -> buildIdentityCursor(uri, env)
            else -> null
        }
    }

    /**
     * insert returns null, update and delete report zero rows, and getType returns null, so only
     * query has any effect.
     */
    override fun insert(
        uri: Uri,
        values: ContentValues?,
    ) = null

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?,
    ) = 0

    override fun delete(
        uri: Uri,
        selection: String?,
        selectionArgs: Array<out String>?,
    ) = 0

    override fun getType(uri: Uri) = null
}
