/*
 * Queries the sign-on content provider as different calling apps and checks what each gets back.
 * queryAs installs a package under the test's own uid and sets the provider's calling attribution
 * source by reflection, so the provider sees that package as its caller. A login with an access
 * token close to expiry is stored first, so the identity-token query refreshes it against
 * LoginTestServer.
 */
package be.zaltator.login

import android.content.AttributionSource
import android.content.ContentProvider
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import be.zaltator.login.core.model.Result
import be.zaltator.login.core.provider.SsoProvider
import be.zaltator.login.userservices.model.Env
import be.zaltator.login.userservices.model.UserInfo
import be.zaltator.login.userservices.model.VrtTokens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import repository.LoginRepository

@RunWith(RobolectricTestRunner::class)
class SsoProviderTest {
    private val server = LoginTestServer()

    // The caller as an installed app of this uid, so that ContentProvider.getCallingPackage accepts it.
    private fun queryAs(caller: String, path: String): android.database.Cursor? {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        Shadows.shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = caller
            applicationInfo = ApplicationInfo().apply { packageName = caller; uid = android.os.Process.myUid() }
        })
        // A new provider per query, created with the authority that the URIs use.
        val provider = Robolectric.buildContentProvider(SsoProvider::class.java)
            .create(ProviderInfo().apply { authority = "com.solletec.vrt.and.sso" }).get()
        // The setter is reached by reflection with access forced; the attribution pairs the caller
        // package with this process's uid.
        ContentProvider::class.java.getDeclaredMethod("setCallingAttributionSource", AttributionSource::class.java)
            .apply { isAccessible = true }
            .invoke(provider, AttributionSource.Builder(android.os.Process.myUid()).setPackageName(caller).build())
        // env=prod picks the production environment; the answer is a cursor, or null.
        return provider.query(Uri.parse("content://com.solletec.vrt.and.sso/$path?env=prod"), null, null, null, null)
    }

    @Test
    fun trustedCallerGetsExpiryAndRefreshedIdentityTokenUntrustedGetsNothing() {
        Env.Production.serverUrl = server.url
        LoginRepository.initialize(ApplicationProvider.getApplicationContext(), Env.Production, "client", "secret")
        // Ten minutes ahead, in seconds; the cursor returns it in milliseconds, hence the times
        // 1000 below.
        val expiry = System.currentTimeMillis() / 1000 + 600
        val userInfo = UserInfo("s1", "Ann", null, null, null, null, "ann@example.org", null, null, null, null, null, null, null)
        // The refresh token expires an hour after the access token.
        val refreshToken = LoginTestServer.jwt(expiry + 3600)
        LoginRepository.saveLoginResult(
            Result.LoginComplete(VrtTokens(LoginTestServer.jwt(expiry), "Bearer", refreshToken, 600, "id-1", null, null), userInfo)
        )
        val trusted = "com.example.vrtlogin.partner"

        queryAs(trusted, "tokenExpiry")!!.use {
            it.moveToFirst()
            // One row: expiry in milliseconds, given name and email.
            assertEquals(listOf(expiry * 1000, "Ann", "ann@example.org"), listOf(it.getLong(0), it.getString(1), it.getString(2)))
        }
        queryAs(trusted, "identityToken")!!.use {
            it.moveToFirst()
            // id-2 comes from the server's default token answer, not the stored id-1, so asking
            // for the identity token refreshed the login.
            assertEquals("id-2", it.getString(0))
        }
        // The refreshed login is saved as well.
        assertEquals("id-2", (LoginRepository.currentLogin() as Result.LoginComplete).tokens.idToken)
        // Any other package gets a null cursor.
        assertNull(queryAs("com.example.other", "tokenExpiry"))
    }
}
