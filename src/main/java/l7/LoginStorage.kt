/*
 * Keeps the client settings and the last completed login in the private vrtlogin preferences, with
 * tokens and user info stored as Gson JSON. save writes both login keys, loginState reads them
 * back inside a LoginState, and clear removes them while env and client credentials stay. A parse
 * failure while reading goes to onError and reads as no login.
 */
package l7

import android.content.Context
import be.zaltator.login.core.model.Result
import be.zaltator.login.userservices.model.Env
import be.zaltator.login.userservices.model.UserInfo
import be.zaltator.login.userservices.model.VrtTokens
import com.google.gson.Gson

/**
 * The stored login (tokens and user info of the last [Result.LoginComplete]) and the client settings
 * (env, client id and secret), in shared preferences. Unreadable data is passed to [onError].
 */
class LoginStorage(context: Context, private val onError: (Exception) -> Unit) {
    class LoginState(private val login: Result.LoginComplete?) {
        fun complete(): Result.LoginComplete? = login
    }

    private val prefs = context.getSharedPreferences("vrtlogin", Context.MODE_PRIVATE)
    private val gson = Gson()

    fun configure(env: Env, clientId: String, clientSecret: String) {
        prefs.edit().putString("env", env.code).putString("client_id", clientId)
            .putString("client_secret", clientSecret).apply()
    }

    fun savedEnv(): String? = prefs.getString("env", null)
    fun clientId(): String? = prefs.getString("client_id", null)
    fun clientSecret(): String? = prefs.getString("client_secret", null)

    fun loginState(): LoginState {
        // No tokens key means no login, whatever user_info holds.
        val tokens = prefs.getString("tokens", null) ?: return LoginState(null)
        return try {
            // Only tokens are required; a missing user_info key gives a login with null user info.
            LoginState(
                Result.LoginComplete(
                    gson.fromJson(tokens, VrtTokens::class.java),
                    prefs.getString("user_info", null)?.let { gson.fromJson(it, UserInfo::class.java) }
                )
            )
        } catch (e: Exception) {
            onError(e)
            LoginState(null)
        }
    }

    fun save(login: Result.LoginComplete) {
        prefs.edit().putString("tokens", gson.toJson(login.tokens))
            .putString("user_info", login.userInfo?.let { gson.toJson(it) }).apply()
    }

    fun clear() {
        prefs.edit().remove("tokens").remove("user_info").apply()
    }
}
