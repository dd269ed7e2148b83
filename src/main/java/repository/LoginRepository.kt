/*
 * Works from the state initialize sets: the application context and a LoginStorage holding the env
 * and client credentials, which env, client() and the URL builders read back on each use. Because
 * context and storage are lateinit, reading them before initialize throws unless, like the GET
 * helper, the code catches the error or, like storedLogin, checks first. Gigya's callback APIs
 * become suspending calls that resume with a Result, while the login server is reached on the IO
 * dispatcher through the GET helper and SsoLoginClient. Completed logins are saved only through
 * saveLoginResult, which refresh also calls.
 */
package repository

import android.content.Context
import android.net.Uri
import android.util.Log
import be.zaltator.login.core.model.AuthenticationException
import be.zaltator.login.core.model.GigyaTokens
import be.zaltator.login.core.model.LoginRequiredException
import be.zaltator.login.core.model.Result
import be.zaltator.login.core.model.SsoAvailability
import be.zaltator.login.userservices.model.Config
import be.zaltator.login.userservices.model.Env
import be.zaltator.login.userservices.model.SocialProvider
import be.zaltator.login.userservices.model.VrtLoginKidsCodeResult
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.interruption.link.ILinkAccountsResolver
import com.gigya.android.sdk.network.GigyaError
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import java.util.Date
import k7.CallerVerifier
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import l7.LoginStorage
import okhttp3.OkHttpClient
import okhttp3.Request
import r7.SsoLoginClient
import s9.TokenDecoder

/**
 * The login library's one repository: the login server's configuration, Gigya sign-in (email and
 * password, social, registration, password reset, account linking), the stored login and its
 * refresh, and the login server URLs of the env set in [initialize].
 *
 * Login server (base URL `Env.serverUrl`): `GET config` gives the [Config]; `POST token` (see
 * [SsoLoginClient]) refreshes tokens; `GET kids/code` gives a kids login code; the web pages
 * `authorize` and `kids` finish a login / kids flow in a WebView.
 */
object LoginRepository {
    private const val TAG = "LoginRepository"

    private lateinit var context: Context
    private lateinit var storage: LoginStorage
    /** The configuration last fetched by [getConfig] (the screens read its error texts). */
    var config: Config? = null
        private set
    /**
     * Used only by the GET helper; token refreshes go through SsoLoginClient's own client.
     */
    private val http = OkHttpClient()
    /**
     * A field named fooBar is read from the JSON key foo_bar, as in SsoLoginClient.
     */
    private val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()

    /** Sets up the library for an app: the env of its login and its OIDC client credentials. */
    fun initialize(context: Context, env: Env, clientId: String, clientSecret: String) {
        this.context = context.applicationContext
        // Unreadable stored logins are logged as warnings and then read as no login.
        storage = LoginStorage(this.context) { Log.w(TAG, "Stored login unreadable", it) }
        // From here on env and client() read these values back from preferences, not from the
        // parameters.
        storage.configure(env, clientId, clientSecret)
        // Drops a config fetched for a possibly different env; getConfig also refetches on every
        // call while fetches return null, since a null result is stored and then ignored.
        config = null
    }

    /**
     * Read on each access; a missing or unknown code falls back to Production.
     */
    private val env: Env get() = Env.values().firstOrNull { it.code == storage.savedEnv() } ?: Env.Production

    /**
     * A new SsoLoginClient per call, built from the env and credentials initialize saved.
     */
    private fun client() = SsoLoginClient(env, storage.clientId()!!, storage.clientSecret()!!, context.cacheDir)

    /**
     * Gives null on any failure: a non-2xx status, a network error, unparsable JSON, or a call
     * before initialize, whose lateinit error is caught here too; the token, when given, goes as a
     * Bearer header.
     */
    private suspend fun <T> get(path: String, type: Class<T>, accessToken: String? = null): T? =
        withContext(Dispatchers.IO) {
            try {
                val request = Request.Builder().url(env.serverUrl + path)
                    .apply { accessToken?.let { header("Authorization", "Bearer $it") } }.build()
                http.newCall(request).execute().use { response ->
                    if (response.isSuccessful) gson.fromJson(response.body?.string(), type) else null
                }
            } catch (e: Exception) {
                Log.w(TAG, "GET $path failed", e)
                null
            }
        }

    /** The login server's configuration (fetched once), or null when the server can't be reached. */
    suspend fun getConfig(): Config? = config ?: get("config", Config::class.java).also { config = it }

    /** The social sign-in providers enabled for Android. */
    suspend fun getSocialProviders(): List<SocialProvider>? =
        getConfig()?.socialProviders?.filter { it.enableAndroid }

    // ---- Gigya ----

    private suspend fun gigya(): Gigya<GigyaAccount>? =
        getConfig()?.let { Gigya.getInstance(context, GigyaAccount::class.java).apply { init(it.gigyaApiKey) } }

    /**
     * Suspends until Gigya invokes one callback and maps it to a Result: the account on success,
     * the GigyaError on failure, UserCanceled on cancel, and on a conflict the login id, its first
     * provider and the regToken. Without a config, meaning the server could not be reached, it
     * fails at once with a GeneralFailure.
     */
    private suspend fun gigyaLogin(call: (Gigya<GigyaAccount>, GigyaLoginCallback<GigyaAccount>) -> Unit): Result {
        val gigya = gigya() ?: return Result.GeneralFailure(AuthenticationException("No login configuration"))
        return suspendCoroutine { continuation ->
            call(gigya, object : GigyaLoginCallback<GigyaAccount>() {
                override fun onSuccess(obj: GigyaAccount) = continuation.resume(Result.GigyaLoginSuccess(obj))
                override fun onError(error: GigyaError) = continuation.resume(Result.GigyaFailure(error))
                override fun onOperationCanceled() = continuation.resume(Result.UserCanceled())
                // The regToken is what linkAccounts and linkSocialAccount pass back to Gigya to
                // link the accounts.
                override fun onConflictingAccounts(response: GigyaApiResponse, resolver: ILinkAccountsResolver) =
                    continuation.resume(Result.GigyaAccountsConflict(resolver.conflictingAccounts.loginID,
                        resolver.conflictingAccounts.loginProviders.first(), response.getField("regToken", String::class.java)))
            })
        }
    }

    /**
     * Yields GigyaLoginSuccess, not LoginComplete; none of the Gigya calls store anything.
     */
    suspend fun login(email: String, password: String): Result =
        gigyaLogin { gigya, callback -> gigya.login(email, password, callback) }

    suspend fun loginWithSocial(providerId: String): Result =
        gigyaLogin { gigya, callback -> gigya.login(providerId, mutableMapOf(), callback) }

    suspend fun register(email: String, password: String): Result =
        gigyaLogin { gigya, callback -> gigya.register(email, password, mutableMapOf(), callback) }

    /**
     * Same as login, plus the regToken from a GigyaAccountsConflict as a parameter.
     */
    suspend fun linkAccounts(email: String, password: String, regToken: String): Result =
        gigyaLogin { gigya, callback -> gigya.login(email, password, mutableMapOf<String, Any>("regToken" to regToken), callback) }

    suspend fun linkSocialAccount(provider: String, regToken: String): Result =
        gigyaLogin { gigya, callback -> gigya.login(provider, mutableMapOf<String, Any>("regToken" to regToken), callback) }

    /** The account of the Gigya session (shared by the apps of the SSO group); [invalidateCache] reloads it. */
    suspend fun fetchAccountStatus(invalidateCache: Boolean): Result =
        gigyaLogin { gigya, callback -> gigya.getAccount(invalidateCache, callback) }

    /**
     * Like gigyaLogin for plain API calls, but typed Any: the GigyaApiResponse on success, or a
     * Result for a Gigya error or missing config, so callers tell them apart by type.
     */
    private suspend fun gigyaApi(call: (Gigya<GigyaAccount>, GigyaCallback<GigyaApiResponse>) -> Unit): Any {
        val gigya = gigya() ?: return Result.GeneralFailure(AuthenticationException("No login configuration"))
        return suspendCoroutine { continuation ->
            call(gigya, object : GigyaCallback<GigyaApiResponse>() {
                override fun onSuccess(obj: GigyaApiResponse) = continuation.resume(obj)
                override fun onError(error: GigyaError) = continuation.resume(Result.GigyaFailure(error))
            })
        }
    }

    /** Sends the password reset mail: [Result.GeneralSuccess] or the Gigya failure. */
    suspend fun resetPassword(email: String): Result =
        when (val answer = gigyaApi { gigya, callback -> gigya.forgotPassword(email, callback) }) {
            is Result -> answer
            else -> Result.GeneralSuccess()
        }

    /** False only when Gigya says the email is taken. */
    suspend fun isEmailAvailable(email: String): Boolean {
        val answer = gigyaApi { gigya, callback ->
            gigya.send("accounts.isAvailableLoginID", mutableMapOf<String, Any>("loginID" to email), callback)
        }
        // A failure, a missing field or any answer that is not a response counts as available, so
        // only an explicit false returns false.
        return (answer as? GigyaApiResponse)?.getField("isAvailable", java.lang.Boolean::class.java)?.booleanValue() ?: true
    }

    // ---- SSO ----

    /** The login of another trusted app of this env, from its SSO provider (`content://<package>.sso`). */
    suspend fun getSsoAvailability(): SsoAvailability = withContext(Dispatchers.IO) {
        // Asks each trusted package except this app, in array order, and stops at the first that
        // returns a row; if none does, the result is Unavailable.
        CallerVerifier.trustedPackages(env, context).filter { it != context.packageName }.firstNotNullOfOrNull { pkg ->
            try {
                // Sends this app's env code as the env parameter; a row's first column is read as
                // a long and the next two as strings. A missing or failing provider gives null and
                // the search moves on.
                context.contentResolver.query(Uri.parse("content://$pkg.sso/tokenExpiry?env=${env.code}"), null, null, null, null)
                    ?.use { cursor ->
                        if (cursor.moveToFirst()) SsoAvailability.Available(
                            cursor.getLong(0), cursor.getString(1), cursor.getString(2), pkg
                        ) else null
                    }
            } catch (e: Exception) {
                null
            }
        } ?: SsoAvailability.Unavailable
    }

    // ---- Stored login ----

    /** Stores a completed login; a failure that means the login is no longer usable clears it. */
    fun saveLoginResult(result: Result) {
        // Any other result, including a failure without causedLogout, leaves storage untouched.
        when {
            result is Result.LoginComplete -> storage.save(result)
            result is Result.GeneralFailure && result.causedLogout -> storage.clear()
        }
    }

    fun clearLogin() = storage.clear()

    // No stored login also when the app has not initialised the library (e.g. the push gateway alone).
    private fun storedLogin(): Result.LoginComplete? =
        if (::storage.isInitialized) storage.loginState().complete() else null

    /** The stored login as it is, or the failure [LoginRequiredException]. */
    fun currentLogin(): Result = storedLogin() ?: Result.GeneralFailure(LoginRequiredException())

    /**
     * Exchanges the stored refresh token and stores the new login; with no stored login it fails
     * with LoginRequiredException before any network call, and any exception from the exchange
     * becomes a GeneralFailure that leaves storage as it was.
     */
    private suspend fun refresh(scopes: List<String>?): Result {
        val login = storedLogin() ?: return Result.GeneralFailure(LoginRequiredException())
        return try {
            // saveLoginResult persists the new tokens, so later storedLogin calls return them.
            Result.LoginComplete(client().exchangeRefreshToken(login.tokens.refreshToken, scopes))
                .also { saveLoginResult(it) }
        } catch (e: Exception) {
            Result.GeneralFailure(e)
        }
    }

    /** Refreshes the stored login at the login server. */
    suspend fun fetchLogin(): Result = refresh(null)

    /** Asks the login server for the stored login's scopes plus [scopes]. */
    suspend fun requestScopes(scopes: List<String>): Result {
        val login = storedLogin() ?: return Result.GeneralFailure(LoginRequiredException())
        // Example: stored openid, profile plus requested profile, email asks for openid, profile,
        // email; distinct keeps first occurrences in order.
        return refresh((login.tokens.scopes() + scopes).distinct())
    }

    /** The stored login; refreshed first when [refreshIfExpired] and its access token has expired. */
    suspend fun ensureLoggedIn(refreshIfExpired: Boolean): Result {
        val login = storedLogin() ?: return Result.GeneralFailure(LoginRequiredException())
        // An access token that can't be decoded gives no expiry, which counts as expired below.
        val expiry = try { TokenDecoder.decode(login.tokens.accessToken).expiry() } catch (e: Exception) { null }
        // Refreshes only when asked and the expiry is now, past or unknown; otherwise returns the
        // stored login unchanged, even if it has expired.
        return if (refreshIfExpired && (expiry == null || !expiry.after(Date()))) fetchLogin() else login
    }

    // ---- Login server pages ----

    private fun url(path: String, vararg query: Pair<String, String?>): String =
        Uri.parse(env.serverUrl + path).buildUpon().apply {
            // Null values are skipped, so a null client id drops client_id instead of sending the
            // text null; Uri.Builder encodes the values.
            query.forEach { (key, value) -> value?.let { appendQueryParameter(key, it) } }
        }.build().toString()

    /**
     * openid always leads the scope: null scopes give "openid", and [profile, openid] gives
     * "openid profile".
     */
    fun buildLoginUrl(tokens: GigyaTokens, scopes: List<String>?): String =
        url(
            "authorize", "client_id" to storage.clientId(), "uid" to tokens.uid,
            "uid_signature" to tokens.uidSignature, "signature_timestamp" to tokens.signatureTimestamp.toString(),
            "scope" to (listOf("openid") + scopes.orEmpty()).distinct().joinToString(" ")
        )

    /**
     * Unlike buildLoginUrl, adds no openid and passes the scopes as given, with the id token as
     * id_token_hint and prompt=consent.
     */
    fun buildExtendScopeUrl(idToken: String, scopes: List<String>): String =
        url(
            "authorize", "client_id" to storage.clientId(), "id_token_hint" to idToken, "prompt" to "consent",
            "scope" to scopes.joinToString(" ")
        )

    /** A kids login code for the stored login, or null. */
    suspend fun fetchKidsLoginCode(): VrtLoginKidsCodeResult? {
        // Refreshes an expired login first; no stored login or a failed refresh gives null.
        val login = ensureLoggedIn(true) as? Result.LoginComplete ?: return null
        // Sent with the access token as a Bearer header; any GET failure is null as well.
        return get("kids/code", VrtLoginKidsCodeResult::class.java, login.tokens.accessToken)
    }

    fun buildKidsFlowUrl(loginCode: String): String =
        url("kids", "client_id" to storage.clientId(), "login_code" to loginCode)
}
