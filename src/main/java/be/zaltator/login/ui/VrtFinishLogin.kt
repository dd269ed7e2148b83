/*
 * Runs the final login step inside a WebView and returns the page's outcome to the calling
 * activity as a Result in the result extra. onCreate reads and checks the intent extras through
 * parseArgs, then wires up the cancel button, the WebView clients and two JavaScript bridges. It
 * then launches clearCookiesAndLoad, which wipes all cookies, records the start URL's host in
 * loginHost and loads that URL. The page later calls the bridge objects: oidcLogin leads to
 * onLoginResult, which parses, stores and returns the result, while postMessage forwards analytics
 * events. Every exit calls setResult and then finish.
 */
package be.zaltator.login.ui

import analytics.AnalyticsTracker
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import be.zaltator.login.core.model.EbaEvent
import be.zaltator.login.core.model.Result
import be.zaltator.login.userservices.model.VrtLoginResult
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import databinding.VrtFinishLoginBinding
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import repository.LoginRepository

/**
 * An activity to finish the login flow at the VRT server.
 * Most of this flow is done in the WebView; the activity takes care of passing in the
 * parameters, clearing the cookies and provide a way back out.
 * It also receives the login result from the server and gives it back to the caller.
 *
 * Input (intent extras):
 * - `create_kid_flow_url`: the URL to start the create kid flow with
 * - `id_token`: the id token, used in scope extend mode
 * - `mode_extend_scope`: true to extend the scopes of an existing login
 * - `result`: a `Result.GigyaLoginSuccess` with the Gigya tokens, used outside scope extend mode
 * - `scopes`: a comma separated list of scopes
 *
 * Output:
 * - the `result` extra: the login result
 */
class VrtFinishLogin: AppCompatActivity() {
    companion object {
    }

    // The view binding of the activity
    private lateinit var binding: VrtFinishLoginBinding

    // The host extracted from the URL; use this to determine whether to force opening the link
    // in the WebView, or allow a ACTION_VIEW intent.
    private var loginHost: String? = null

    // A fallback message for errors that come without a message
    private val missingDataMessage = "Login was success but data is missing"

    /**
     * Callback for the cancel button
     */
    private fun cancelLogin(@Suppress("UNUSED_PARAMETER") view: View) {
        // Cancelling reports result code 1 with no data. Every other exit reports RESULT_OK and
        // puts the outcome in the result extra.
        setResult(1)
        finish()
    }

    /**
     * Parses a JSON message from the EBAMobile bridge into an EbaEvent using default Gson field
     * naming, then passes it to analytics. Malformed JSON is dropped by the catch.
     */
    private fun onEbaEvent(message: String) {
        try {
            val result =
                GsonBuilder()
                    .create()
                    .fromJson(message, EbaEvent::class.java)
            // Gson's fromJson returns null for an empty string, so an empty message is skipped
            // here rather than tracked.
            if (result != null) {
                AnalyticsTracker.trackEbaEvent(result)
            }
        } catch (ex: Exception) {
            // Events that cannot be parsed are ignored
        }
    }

    /**
     * The failure still goes back with RESULT_OK, so callers must check the Result type, not the
     * result code. A null message is replaced by missingDataMessage only for analytics; the
     * IllegalArgumentException keeps the null message and carries source as its cause.
     */
    private fun finishWithError(message: String?, source: Exception? = null) {
        AnalyticsTracker.trackError(message ?: missingDataMessage)
        setResult(
            RESULT_OK,
            Intent().putExtra(
                "result",
                Result.GeneralFailure(IllegalArgumentException(message, source))
            )
        )
        finish()
    }

    /**
     * Handle a login result reported by the (javascript running in the) web page
     *
     * @param message A json string
     */
    private fun onLoginResult(message: String) {
        try {
            // The naming policy maps snake_case JSON keys to camelCase fields, so a key user_info
            // fills userInfo and a key tokens fills tokens.
            val result =
                GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create()
                    .fromJson(message, VrtLoginResult::class.java)
            // All three conditions must hold. success must be exactly true, so a missing or null
            // flag fails, and tokens and userInfo must both be present. Otherwise the page's error
            // text, which may be null, becomes the failure message.
            if(
                result.success == true &&
                result.tokens != null &&
                result.userInfo != null
            ) {
                val backendResult = Result.LoginComplete(result)
                // The result is stored through LoginRepository before it is returned, so it is
                // saved even if the caller ignores the activity result.
                LoginRepository.saveLoginResult(backendResult)
                when(backendResult) {
                    is Result.LoginComplete ->
                        AnalyticsTracker.trackUserId(backendResult.userInfo?.sub)
                    is Result.GeneralFailure ->
                        AnalyticsTracker.trackError(backendResult.exception.message ?: missingDataMessage)
                    else ->
                        AnalyticsTracker.trackError(missingDataMessage)
                }
                setResult(
                    RESULT_OK,
                    Intent().putExtra("result", backendResult)
                )
                finish()
            } else {
                finishWithError(result.error)
            }
        } catch(ex: Exception) {
            // Any exception lands here and becomes a failure with a null message and the exception
            // as its cause. This includes an empty message, whose null parse result throws on
            // result.success.
            finishWithError(null, ex)
        }
    }

    /**
     * Decode the arguments passed in the intent extras
     */
    private fun parseArgs(): LoginArgs {
        // A create-kid URL takes precedence: when it is present, all other extras are ignored and
        // onCreate runs no validation.
        val createKid = intent?.getStringExtra("create_kid_flow_url")
        return if(createKid != null) {
            LoginArgs.CreateKidFlow(createKid)
        } else {
            // Missing extras become null or false here rather than failing; onCreate decides which
            // ones are required. The as? cast yields null if the result extra holds another Result
            // type. scopes splits on commas without trimming, so "openid,profile" gives two
            // entries, while "a, b" keeps the space in " b".
            LoginArgs.ExtendScope(
                extendMode = intent?.getBooleanExtra("mode_extend_scope", false) ?: false,
                idToken = intent?.getStringExtra("id_token"),
                gigyaSuccess = intent?.getParcelableExtra<Result>("result")
                        as? Result.GigyaLoginSuccess,
                scopes = intent?.getStringExtra("scopes")?.split(",")
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = VrtFinishLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Read the inputs
        val args = parseArgs()
        when(args) {
            is LoginArgs.ExtendScope -> {
                val (extendMode, idToken, gigyaSuccess, scopes) = args
                // These checks back the non-null assertions in clearCookiesAndLoad. Outside extend
                // mode the login-success extra is required; in extend mode both idToken and scopes
                // are. Throwing here crashes the activity instead of returning a result.
                if(!extendMode && gigyaSuccess == null) {
                    throw IllegalArgumentException("No LoginSuccess provided in the intent extras; use `.putExtra(EXTRA_RESULT, result)` to provide the acquired Gigya login tokens")
                } else if(extendMode && (idToken == null || scopes == null)) {
                    throw IllegalArgumentException("No id_token or scopes list provided while scope extend mode was requested")
                }
            }
            else -> {}
        }

        // Set up the back button
        binding.cancelButton.setOnClickListener { view -> cancelLogin(view) }

        // Configure the web view
        with(binding.webView.settings) {
            // JavaScript must be enabled for the page to call the bridges registered below.
            javaScriptEnabled = true
            domStorageEnabled = true
        }

        // handleUrl returns true when the URL was handed to another app, which cancels the WebView
        // load. Returning false lets the WebView load the URL itself.
        binding.webView.webViewClient = object: WebViewClient() {
            // Links to the login URL's host stay in the web view
            private fun handleUrl(url: String, forceBrowser: Boolean): Boolean {
                val uri = Uri.parse(url)
                // Only main-frame navigations to a host other than loginHost leave the WebView. A
                // top-level link to another host opens externally, while a subframe request to
                // that same host stays here because forceBrowser is false.
                if(uri.host != loginHost && forceBrowser) {
                    return try {
                        startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                        true
                    } catch(_: ActivityNotFoundException) {
                        // If no app can open the link, returning false makes the WebView load it
                        // instead.
                        false
                    }
                }
                return false
            }

            // This runs for every finished page, so after the first one the loading view stays
            // hidden and the WebView stays visible.
            override fun onPageFinished(view: WebView?, url: String) {
                binding.loadingView.visibility = View.GONE
                binding.webView.visibility = View.VISIBLE
            }

            // Handle navigation
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // This older overload carries no frame information, so every navigation through it
                // is treated as main-frame and may be sent to another app.
                return handleUrl(url, true)
            }

            // Handle navigation
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Don't redirect requests for resources
                return handleUrl(request.url.toString(), request.isForMainFrame)
            }
        }
        binding.webView.webChromeClient = object: WebChromeClient() {
            override fun onProgressChanged(
                view: WebView?,
                newProgress: Int) {
                binding.progressBar.progress = newProgress
                // The bar tracks each page load and hides only when progress reaches 100.
                binding.progressBar.visibility = if(newProgress == 100) { View.GONE } else { View.VISIBLE }
            }
        }

        // Handle the login result callbacks
        binding.webView.addJavascriptInterface(
            object {
                /**
                 * Callback to receive the final login result
                 * @param message An `JSON.stringify` of the result object returned from the login service
                 */
                @JavascriptInterface
                fun oidcLogin(message: String?) {
                    // The page calls this as window.android.oidcLogin. JavascriptInterface methods
                    // run on a WebView background thread, not the UI thread. A null message counts
                    // as a failed login.
                    if(message != null) {
                        onLoginResult(message)
                    } else {
                        finishWithError("No login result")
                    }
                }
            },
            "android"
        )

        // Handle additional events (via the "EBAMobile" interface)
        binding.webView.addJavascriptInterface(
            object {
                /**
                 * Callback to receive an EBA event
                 * @param message A json string describing the event
                 */
                @JavascriptInterface
                fun postMessage(message: String?) {
                    // The page calls this as window.EBAMobile.postMessage.
                    if(message != null) {
                        onEbaEvent(message)
                    } else {
                        finishWithError("No login result")
                    }
                }
            },
            "EBAMobile"
        )

        // lifecycleScope ties the coroutine to the activity, so loading is abandoned if the
        // activity is destroyed while cookies are still being cleared.
        lifecycleScope.launch { clearCookiesAndLoad(args) }
    }

    /**
     * Suspends until removeAllCookies reports back, so the page never loads alongside cookies from
     * an earlier session. The Boolean it reports is ignored.
     */
    private suspend fun clearCookiesAndLoad(args: LoginArgs) {
        // Clear all cookies before loading the login page
        suspendCoroutine<Boolean?> { continuation ->
            CookieManager.getInstance().removeAllCookies(CookieClearCallback(continuation))
        }

        when(args) {
            is LoginArgs.CreateKidFlow -> {
                // loginHost stays null until this point; handleUrl compares every navigation's
                // host against it.
                loginHost = Uri.parse(args.url).host
                binding.webView.loadUrl(args.url)
            }
            is LoginArgs.ExtendScope -> {
                // The non-null assertions rely on the checks made in onCreate for the matching
                // mode.
                val loginUrl =
                    if (args.extendMode) {
                        // Extend the scopes of an existing login with its id token
                        LoginRepository.buildExtendScopeUrl(args.idToken!!, args.scopes!!)
                    } else {
                        // Start from the Gigya tokens
                        val tokens = args.gigyaSuccess!!.gigyaTokens
                        // scopes may be null here, because onCreate requires scopes only in extend
                        // mode.
                        LoginRepository.buildLoginUrl(tokens, args.scopes)
                    }

                // Links to the login host stay in the web view
                loginHost = Uri.parse(loginUrl).host
                binding.webView.loadUrl(loginUrl)
            }
        }
    }

    /**
     * Bridges the platform callback to the suspended coroutine. removeAllCookies delivers its
     * result through onReceiveValue, which resumes clearCookiesAndLoad with that value.
     */
    private class CookieClearCallback(private val continuation: Continuation<Boolean?>) : ValueCallback<Boolean> {
        fun onCookiesCleared(value: Boolean?) {
            continuation.resume(value)
        }

        override fun onReceiveValue(value: Boolean?) {
            onCookiesCleared(value)
        }
    }
}
