/*
 * Runs the LoginRepository singleton against LoginTestServer: before each test the production
 * environment is pointed at the test server and the repository is initialized. The tests cover
 * email registration and login, the authorize URL built from the login tokens, and a token refresh
 * that either stores the new login or clears it when the server answers login_required.
 */
package be.zaltator.login

import androidx.test.core.app.ApplicationProvider
import be.zaltator.login.core.model.LoginRequiredException
import be.zaltator.login.core.model.Result
import be.zaltator.login.userservices.model.Env
import be.zaltator.login.userservices.model.VrtLoginResult
import be.zaltator.login.userservices.model.VrtTokens
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.LoginRepository

@RunWith(RobolectricTestRunner::class)
class LoginRepositoryTest {
    private val server = LoginTestServer()

    @Before
    fun setUp() {
        // serverUrl has to be set before initialize so that the repository's calls go to the test
        // server.
        Env.Production.serverUrl = server.url
        LoginRepository.initialize(ApplicationProvider.getApplicationContext(), Env.Production, "client", "secret")
    }

    @Test
    fun emailLoginChecksThePasswordAndLeadsToTheLoginPage() = runBlocking {
        assertTrue(LoginRepository.register("ann@example.org", "good-password") is Result.GigyaLoginSuccess)

        val wrong = LoginRepository.login("ann@example.org", "wrong")
        // A wrong password comes back as a failure result carrying the server's error code, not as
        // an exception.
        assertEquals(403042, (wrong as Result.GigyaFailure).gigyaErrorCode)

        val good = LoginRepository.login("ann@example.org", "good-password") as Result.GigyaLoginSuccess
        val url = LoginRepository.buildLoginUrl(good.gigyaTokens, listOf("profile"))
        // The URL starts with the server URL, the client id and the user's uid, in that order; the
        // scopes follow, so only the start is compared.
        assertTrue(url, url.startsWith(server.url + "authorize?client_id=client&uid=${good.gigyaTokens.uid}"))
    }

    @Test
    fun refreshSavesTheNewLoginAndLoginRequiredClearsIt() = runBlocking {
        // The saved login supplies refresh-1, the refresh token that the next fetch sends.
        val first = VrtLoginResult(true, null, null, VrtTokens("access-1", "Bearer", "refresh-1", 3600, "id-1", null, "openid"), null)
        LoginRepository.saveLoginResult(Result.LoginComplete(first))

        val refreshed = LoginRepository.fetchLogin() as Result.LoginComplete
        assertEquals("access-2", refreshed.tokens.accessToken)
        // The refresh is a form body with grant type, refresh token, client id and secret, in that
        // order.
        assertEquals("grant_type=refresh_token&refresh_token=refresh-1&client_id=client&client_secret=secret",
            server.server.takeRequest().body.readUtf8())
        // The refreshed login is stored, so currentLogin returns it.
        assertEquals(refreshed, LoginRepository.currentLogin())

        // From here the token call fails; the failure carries a LoginRequiredException and
        // replaces the stored login as well.
        server.tokenAnswer = """{"success":false,"error":"login_required"}"""
        val failure = LoginRepository.fetchLogin() as Result.GeneralFailure
        assertTrue(failure.exception is LoginRequiredException)
        assertTrue((LoginRepository.currentLogin() as Result.GeneralFailure).exception is LoginRequiredException)
    }
}
