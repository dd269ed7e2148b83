/*
 * Looks up the env's string array of package names and checks a caller by exact membership in it,
 * reading resources anew on each call.
 */
package k7

import android.content.Context
import be.zaltator.login.userservices.model.Env
import com.solletec.vrt.and.R

/**
 * Apps allowed to share the login (the SSO provider's callers), per env, from the
 * `vrtlogin_sso_trusted_*` string arrays.
 */
object CallerVerifier {
    /**
     * The when must cover every Env value, so adding an env requires its own array resource here.
     */
    fun trustedPackages(env: Env, context: Context): List<String> =
        context.resources.getStringArray(
            when (env) {
                Env.Production -> R.array.vrtlogin_sso_trusted_prod
                Env.Staging -> R.array.vrtlogin_sso_trusted_stag
                Env.Development -> R.array.vrtlogin_sso_trusted_dev
            }
        ).toList()

    fun isTrustedCaller(env: Env, context: Context, packageName: String): Boolean =
        packageName in trustedPackages(env, context)
}
