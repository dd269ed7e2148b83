/*
 * Drives the login activities end to end under Robolectric against a local test server. Each test
 * seeds an account or a saved login through LoginRepository, starts an activity from its intent,
 * types and clicks through its views, and then checks started intents, result intents, snackbars,
 * dialogs and WebView loads. Robolectric does not chain activities, so each child screen is
 * started by hand from the intent its parent recorded, and its result is handed back with
 * receiveResult. The main looper is idled after each start and click, and idleUntil polls for work
 * that finishes off the main thread.
 */
package be.zaltator.login.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import be.zaltator.login.LoginTestServer
import be.zaltator.login.core.model.Result
import be.zaltator.login.userservices.model.Env
import be.zaltator.login.userservices.model.VrtLoginResult
import be.zaltator.login.userservices.model.VrtTokens
import com.gigya.android.sdk.Gigya
import com.google.android.material.textfield.TextInputLayout
import com.solletec.vrt.and.R
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import repository.LoginRepository

/** The login screens, started with their intents, against a login server on 127.0.0.1 and the Gigya stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginScreensTest {
    /**
     * Application context from Robolectric, used to build intents and to initialize the
     * repository.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own server.
     */
    private val server = LoginTestServer()

    @Before
    fun setUp() {
        // The server's own dispatcher is kept so that any path not matched below still gets its
        // normal answer.
        val base = server.server.dispatcher
        server.server.dispatcher = object : Dispatcher() {
            // Matching is on the whole path, so a request with a query string would not match
            // these cases and would go to the base dispatcher.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                // a fresh Gigya key per test: the stand-in keeps its accounts per key
                "/config" -> MockResponse().setBody(
                    """{"gigya_api_key":"key-${System.nanoTime()}","social_providers":[{"id":"google","icon":"","text":"Google",
                    "textColor":"#000000","backgroundColor":"#FFFFFF","borderColor":"#CCCCCC","enableIos":true,"enableAndroid":true}],
                    "gigya_errors":{"403042":"Wrong email address or password"},
                    "password_rules":{"min_length":8,"regex":"/.{8,}/","error_regex":"short"},"password_strength_rules":{},
                    "email_rules":{"regex":"/.+@.+/","error_regex":"email"}}"""
                )
                "/kids/code" -> MockResponse().setBody("""{"login_code":"kid-code-1"}""")
                else -> base.dispatch(request)
            }
        }
        // Env.Production is shared, so its serverUrl is pointed at this test's server before
        // initialize is called.
        Env.Production.serverUrl = server.url
        LoginRepository.initialize(context, Env.Production, "client", "secret")
    }

    /**
     * Polls until the condition holds. Each round sleeps 10 ms so background work can progress,
     * then idles the main looper so callbacks posted from that work run. After about 5 s, check
     * throws IllegalStateException. If the condition already holds, it returns at once without
     * idling.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * setup() runs create, start and resume, and the looper is then idled so work posted during
     * those steps runs before the test continues.
     */
    private fun <A : Activity> start(type: Class<A>, intent: Intent): A =
        Robolectric.buildActivity(type, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * setText fires the field's text watchers at once, so the registration checks below assert
     * right after typing, without idling.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick().also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Returns null when no snackbar view is in the activity's hierarchy.
     */
    private fun Activity.snackbar(): String? =
        findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    /**
     * Reads the Parcelable "result" extra from the intent the activity passed to setResult, and
     * returns null if none was set.
     */
    private fun Activity.result(): Result? =
        shadowOf(this).resultIntent?.getParcelableExtra("result")

    /**
     * Blocks on the suspend call and returns its Result, which the social test casts to
     * GigyaLoginSuccess.
     */
    private fun register(email: String, password: String) = runBlocking { LoginRepository.register(email, password) }

    @Test
    fun emailLoginGoesThroughTheFinishLoginPageAndReturnsLoginComplete() {
        register("ann@example.org", "good-password")
        val login = start(VrtLoginActivity::class.java, VrtLoginActivity.createIntent(context, listOf("profile")))
        // The submit button's click listener is used as the sign that the screen has finished
        // loading.
        idleUntil { login.findViewById<View>(R.id.vrtlogin_submit_button).hasOnClickListeners() }
        login.click(R.id.vrtlogin_toggle_button)
        login.type(R.id.vrtlogin_edit_email, "ann@example.org")
        login.type(R.id.vrtlogin_edit_password, "good-password")
        login.click(R.id.vrtlogin_submit_button)

        // Takes the intent the login screen started for a result, and removes it from the shadow's
        // queue.
        val toFinish = shadowOf(login).nextStartedActivityForResult
        assertEquals(VrtFinishLogin::class.java.name, toFinish.intent.component!!.className)
        val finish = start(VrtFinishLogin::class.java, toFinish.intent)
        val webView = shadowOf(finish.findViewById<WebView>(R.id.web_view))
        idleUntil { webView.lastLoadedUrl != null }
        // The client id is the one passed to initialize in setUp, and the uid follows it in the
        // query.
        assertTrue(webView.lastLoadedUrl, webView.lastLoadedUrl.startsWith(server.url + "authorize?client_id=client&uid="))
        // The requested ["profile"] arrives as "openid profile", with the space encoded as %20.
        assertTrue(webView.lastLoadedUrl, webView.lastLoadedUrl.endsWith("&scope=openid%20profile"))

        // the page's bridge: android.oidcLogin(JSON.stringify(result))
        val bridge = webView.getJavascriptInterface("android")
        // setAccessible lets the reflective call go through even when the bridge's class is not
        // public.
        bridge.javaClass.getMethod("oidcLogin", String::class.java).apply { isAccessible = true }
            .invoke(bridge, LoginTestServer.tokens("access-9"))
        // Any other Result type throws ClassCastException here and fails the test.
        val complete = finish.result() as Result.LoginComplete
        assertEquals("access-9", complete.tokens.accessToken)
        // The completed login is also what the repository now reports as current.
        assertEquals(complete, LoginRepository.currentLogin())

        // Feeds the finish screen's result intent back to the login screen as its activity result.
        shadowOf(login).receiveResult(toFinish.intent, Activity.RESULT_OK, shadowOf(finish).resultIntent)
        assertTrue(login.isFinishing)
        assertEquals(complete, login.result())
    }

    @Test
    fun backingOutOfTheFinishLoginPageReportsNoLogin() {
        register("ann@example.org", "good-password")
        val login = start(VrtLoginActivity::class.java, VrtLoginActivity.createIntent(context, null))
        idleUntil { login.findViewById<View>(R.id.vrtlogin_submit_button).hasOnClickListeners() }
        login.type(R.id.vrtlogin_edit_email, "ann@example.org")
        login.type(R.id.vrtlogin_edit_password, "good-password")
        login.click(R.id.vrtlogin_submit_button)

        // A cancel with no data makes the login screen finish with RESULT_CANCELED.
        shadowOf(login).receiveResult(shadowOf(login).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertTrue(login.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(login).resultCode)
    }

    @Test
    fun wrongPasswordShowsTheServersText() {
        register("ann@example.org", "good-password")
        val login = start(VrtLoginActivity::class.java, VrtLoginActivity.createIntent(context, null))
        idleUntil { login.findViewById<View>(R.id.vrtlogin_submit_button).hasOnClickListeners() }
        login.type(R.id.vrtlogin_edit_email, "ann@example.org")
        login.type(R.id.vrtlogin_edit_password, "wrong")
        login.click(R.id.vrtlogin_submit_button)

        // The expected text is the entry for code 403042 in the gigya_errors map served by
        // /config.
        assertEquals("Wrong email address or password", login.snackbar())
        assertFalse(login.isFinishing)
    }

    @Test
    fun registrationNeedsItsFieldsAndSpotsATakenEmail() {
        register("ann@example.org", "good-password")
        val screen = start(VrtRegisterActivity::class.java, Intent(context, VrtRegisterActivity::class.java))
        idleUntil { screen.findViewById<View>(R.id.submit_button).hasOnClickListeners() }

        // Typing an address and then clearing it leaves the field empty, which is when the
        // required-field error appears.
        screen.type(R.id.vrtlogin_edit_email, "bob")
        screen.type(R.id.vrtlogin_edit_email, "")
        assertEquals("This field is required", screen.findViewById<TextInputLayout>(R.id.vrtlogin_input_email).error)
        screen.type(R.id.vrtlogin_edit_password, "bobs-password")
        screen.type(R.id.vrtlogin_edit_confirmpassword, "bobs-password")
        // The passwords match, but an empty email fails /.+@.+/, so submit stays disabled until a
        // valid address is typed.
        assertFalse(screen.findViewById<View>(R.id.submit_button).isEnabled)
        screen.type(R.id.vrtlogin_edit_email, "bob@example.org")
        assertTrue(screen.findViewById<View>(R.id.submit_button).isEnabled)
        // A single changed character in the confirmation is enough to show the mismatch error and
        // disable submit.
        screen.type(R.id.vrtlogin_edit_confirmpassword, "bobs-passwort")
        assertEquals("The passwords don't match", screen.findViewById<TextInputLayout>(R.id.vrtlogin_input_confirmpassword).error)
        assertFalse(screen.findViewById<View>(R.id.submit_button).isEnabled)

        screen.type(R.id.vrtlogin_edit_email, "ann@example.org")
        // Action code 0 is EditorInfo.IME_ACTION_UNSPECIFIED. Here it submits with an email that
        // is already registered.
        screen.findViewById<EditText>(R.id.vrtlogin_edit_email).onEditorAction(0)
        // The dialog only appears after the server answers, so the test waits for it rather than
        // asserting at once.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val title = ShadowDialog.getLatestDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)
        assertEquals("You already have an account", title.text.toString())
    }

    @Test
    fun forgotPasswordSendsTheResetMailAndOpensTheConfirmation() {
        register("ann@example.org", "good-password")
        val screen = start(VrtForgotPasswordActivity::class.java, Intent(context, VrtForgotPasswordActivity::class.java))
        idleUntil { screen.findViewById<View>(R.id.submit_button).hasOnClickListeners() }
        screen.type(R.id.vrtlogin_edit_email, "ann@example.org")
        screen.click(R.id.submit_button)

        // The forgot-password screen opens the reset confirmation for a result after sending the
        // mail.
        val next = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(VrtPasswordResetActivity::class.java.name, next.component!!.className)
        val reset = start(VrtPasswordResetActivity::class.java, next)
        // Clicking submit on the confirmation screen sends the mail again.
        reset.click(R.id.submit_button)
        assertEquals("The mail was sent again", reset.snackbar())
    }

    @Test
    fun socialSignInWithTheEmailOfAPasswordAccountLinksToItWithItsPassword() {
        val ann = register("ann@example.org", "good-password") as Result.GigyaLoginSuccess
        // The property named by Gigya.SOCIAL_EMAIL_PROPERTY plus the provider id "google" is set
        // to Ann's email so that this sign-in carries it. It is cleared at the end of the test.
        System.setProperty(Gigya.SOCIAL_EMAIL_PROPERTY + "google", "ann@example.org")
        val login = start(VrtLoginActivity::class.java, VrtLoginActivity.createIntent(context, listOf("profile")))
        val buttons = login.findViewById<ViewGroup>(R.id.login_buttons_container)
        // The test waits until the container holds three children. The child at index 2 is the one
        // clicked as the Google button.
        idleUntil { buttons.childCount == 3 }
        buttons.getChildAt(2).performClick() // Google

        val toLink = shadowOf(login).nextStartedActivityForResult
        assertEquals(VrtLinkSocialAccount::class.java.name, toLink.intent.component!!.className)
        val link = start(VrtLinkSocialAccount::class.java, toLink.intent)
        idleUntil { link.findViewById<View>(R.id.vrtlogin_button_emailpass).hasOnClickListeners() }
        link.type(R.id.vrtlogin_edit_password, "good-password")
        link.click(R.id.vrtlogin_button_emailpass)
        // The password entered on the link screen comes back to the login screen as that screen's
        // result.
        shadowOf(login).receiveResult(toLink.intent, Activity.RESULT_OK, shadowOf(link).resultIntent)

        val toFinish = shadowOf(login).nextStartedActivityForResult
        val finish = start(VrtFinishLogin::class.java, toFinish.intent)
        val webView = shadowOf(finish.findViewById<WebView>(R.id.web_view))
        idleUntil { webView.lastLoadedUrl != null }
        // The authorize URL carries Ann's uid, which shows that the social sign-in resolved to her
        // password account.
        assertTrue(webView.lastLoadedUrl, webView.lastLoadedUrl.contains("&uid=${ann.gigyaTokens.uid}&"))
        val bridge = webView.getJavascriptInterface("android")
        bridge.javaClass.getMethod("oidcLogin", String::class.java).apply { isAccessible = true }
            .invoke(bridge, LoginTestServer.tokens("access-9"))
        shadowOf(login).receiveResult(toFinish.intent, Activity.RESULT_OK, shadowOf(finish).resultIntent)
        assertTrue(login.isFinishing)
        assertEquals("access-9", (login.result() as Result.LoginComplete).tokens.accessToken)

        // linked: the provider's sign-in now signs in the password account
        val again = runBlocking { LoginRepository.loginWithSocial("google") } as Result.GigyaLoginSuccess
        // Signing in with "google" again returns Ann's uid, not a new account.
        assertEquals(ann.gigyaTokens.uid, again.gigyaTokens.uid)
        System.clearProperty(Gigya.SOCIAL_EMAIL_PROPERTY + "google")
    }

    @Test
    fun kidsLoginOpensTheKidsFlowOfTheStoredLogin() {
        // Expiry is in epoch seconds, one hour ahead: at 1,000,000 s it is 1,003,600.
        val access = LoginTestServer.jwt(System.currentTimeMillis() / 1000 + 3600)
        val tokens = VrtTokens(access, "Bearer", "refresh-1", 3600, "id-1", null, "openid")
        LoginRepository.saveLoginResult(Result.LoginComplete(VrtLoginResult(true, null, null, tokens, null)))

        val screen = start(VrtCreateKidsLoginActivity::class.java, Intent(context, VrtCreateKidsLoginActivity::class.java))
        // peekNextStartedActivity does not consume the intent, so nextStartedActivity below still
        // returns it.
        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val flow = shadowOf(screen).nextStartedActivity
        // The flow URL is built from the server URL, the client id and the login_code returned by
        // /kids/code.
        assertEquals(server.url + "kids?client_id=client&login_code=kid-code-1", flow.getStringExtra("create_kid_flow_url"))
        // takeRequest returns the oldest recorded request not yet taken, which must carry the
        // stored access token as a Bearer header.
        assertEquals("Bearer $access", server.server.takeRequest().getHeader("Authorization"))

        val finish = start(VrtFinishLogin::class.java, flow)
        idleUntil { shadowOf(finish.findViewById<WebView>(R.id.web_view)).lastLoadedUrl != null }
        assertEquals(flow.getStringExtra("create_kid_flow_url"), shadowOf(finish.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)

        // a first link to another host leaves for the browser; one on the login host stays in the page
        val page = finish.findViewById<WebView>(R.id.web_view)
        val client = shadowOf(page).webViewClient
        assertTrue(client.shouldOverrideUrlLoading(page, "https://elsewhere.example/page"))
        // The outside link leaves as an intent whose data is the URL itself.
        assertEquals("https://elsewhere.example/page", shadowOf(finish).nextStartedActivity.dataString)
        assertFalse(client.shouldOverrideUrlLoading(page, server.url + "kids/done"))
    }

    @Test
    fun extendScopeReturnsTheLoginWithTheNewScopes() {
        val tokens = VrtTokens("access-1", "Bearer", "refresh-1", 3600, "id-1", null, "openid")
        LoginRepository.saveLoginResult(Result.LoginComplete(VrtLoginResult(true, null, null, tokens, null)))
        // Inserts a scope field before id_token so that the token answer reports "openid profile".
        server.tokenAnswer = LoginTestServer.tokens("access-2").replace("\"id_token\"", "\"scope\":\"openid profile\",\"id_token\"")

        val screen = start(VrtExtendScopeActivity::class.java, VrtExtendScopeActivity.extendScopeIntent(context, listOf("profile")))
        // The screen finishes on its own once the token exchange completes, so the test waits for
        // isFinishing.
        idleUntil { screen.isFinishing }
        // scopes() splits the returned scope string into ["openid", "profile"].
        assertEquals(listOf("openid", "profile"), (screen.result() as Result.LoginComplete).tokens.scopes())
        // The token request body sends the requested scopes as its last parameter.
        assertTrue(server.server.takeRequest().body.readUtf8().endsWith("&scope=openid%20profile"))
    }
}
