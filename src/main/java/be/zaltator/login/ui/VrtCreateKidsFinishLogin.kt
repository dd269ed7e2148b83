/*
 * Shows a web flow in a WebView, loaded from the "create_kid_flow_url" extra once all cookies are
 * cleared. Pages on the flow's host can call the activity through two JavaScript bridges:
 * "android" handles login results, native login and sharing, and "EBAMobile" handles analytics
 * events. A login result is parsed into a LoginComplete and returned as the activity result, while
 * a malformed or incomplete result returns a GeneralFailure. When a page asks for native login,
 * VrtLoginActivity is launched and, on success, the flow URL is reloaded with the id token
 * appended.
 */
package be.zaltator.login.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import be.zaltator.login.core.model.EbaEvent
import be.zaltator.login.core.model.Result
import be.zaltator.login.core.model.Result.GeneralFailure
import be.zaltator.login.core.model.Result.LoginComplete
import be.zaltator.login.userservices.model.VrtLoginResult
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import j7.LoginStore
import k7.EbaAnalytics
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import o7.KidsFlowUrl
import p7.ActivityVrtCreateKidsFinishBinding

class VrtCreateKidsFinishLogin : AppCompatActivity() {
    /**
     * Host of the flow URL, set only after cookies are cleared, so bridge calls are ignored until
     * then. It is volatile because the coroutine writes it and bridge methods, which WebView runs
     * off the main thread, read it.
     */
    @Volatile
    private var host: String? = null
    /**
     * Host of the page now loading, updated at each page start and compared with host by
     * isFlowPage.
     */
    @Volatile
    private var currentPageHost: String? = null
    private val missingDataMessage = "Login was success but data is missing"
    /**
     * Handles the native login's result: only RESULT_OK carrying a LoginComplete reloads the flow,
     * and any other result leaves the current page as it is.
     */
    private val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val loginResult = result.data?.getParcelableExtra<Result>("result")
            if (loginResult is Result.LoginComplete) {
                intent?.getStringExtra("create_kid_flow_url")?.let {
                    val url = KidsFlowUrl(it)
                    // The token is joined with "&", so url() is expected to carry a query already:
                    // "...?a=1" becomes "...?a=1&id_token_hint=TOKEN".
                    val createKidsWithTokenUrl = "${url.url()}&id_token_hint=${loginResult.tokens.idToken}"
                    binding.webView.loadUrl(createKidsWithTokenUrl)
                    LoginStore.clear()
                }
            }
        }
    }
    private lateinit var binding: ActivityVrtCreateKidsFinishBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVrtCreateKidsFinishBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This is null when the extra is absent, and then no page is ever loaded.
        val kidsFlowUrl = intent?.getStringExtra("create_kid_flow_url")?.let { KidsFlowUrl(it) }

        binding.backButton.setOnClickListener {
            // Result code 1 (RESULT_FIRST_USER) differs from RESULT_OK (-1) and RESULT_CANCELED
            // (0).
            setResult(1)
            finish()
        }

        binding.webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // The host is recorded when navigation starts, so bridge checks follow the page
                // being loaded rather than the previous one.
                currentPageHost = url?.let { Uri.parse(it).host }
                super.onPageStarted(view, url, favicon)
            }

            // The loading placeholder stays until a page finishes, then it is swapped for the
            // WebView.
            override fun onPageFinished(view: WebView?, url: String) {
                binding.loadingView.visibility = View.GONE
                binding.webView.visibility = View.VISIBLE
            }
        }

        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                binding.progressBar.progress = newProgress
                binding.progressBar.visibility = if (newProgress == 100) View.GONE else View.VISIBLE
            }
        }

        binding.webView.addJavascriptInterface(object : Any() {
            @JavascriptInterface
            fun oidcLogin(result: String?) {
                // Every bridge method returns early unless the current page is on the flow's host.
                if (!isFlowPage()) return
                if (result != null) {
                    dispatchLoginResult(result)
                } else {
                    finishWithErrorMessage("No login result")
                }
            }

            @JavascriptInterface
            fun useNativeLogin() {
                if (!isFlowPage()) return
                val loginIntent = Intent(this@VrtCreateKidsFinishLogin, VrtLoginActivity::class.java).apply {
                    // Passing should_persist as false tells the launched login not to save its
                    // result through LoginStore.
                    putExtra("should_persist", false)
                }
                loginLauncher.launch(loginIntent)
            }

            @JavascriptInterface
            fun showNativeShare(data: String?) {
                if (!isFlowPage()) return
                // The JSON gives "link" and "text". The link becomes the shared body, and the text
                // is used both as the subject and as the chooser title.
                val shareInfo = Gson().fromJson(data, ShareInfo::class.java)
                val sendIntent: Intent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_SUBJECT, shareInfo.text)
                    putExtra(Intent.EXTRA_TEXT, shareInfo.link)
                }
                val shareIntent = Intent.createChooser(sendIntent, shareInfo.text)
                startActivity(shareIntent)
            }

        }, "android")

        // The second bridge forwards analytics events. A null message ends the activity the same
        // way a missing login result does.
        binding.webView.addJavascriptInterface(object : Any() {
            @JavascriptInterface
            fun postMessage(result: String?) {
                if (!isFlowPage()) return
                if (result != null) {
                    postEbaEvent(result)
                } else {
                    finishWithErrorMessage("No login result")
                }
            }
        }, "EBAMobile")

        // Clear cookies before loading the flow
        lifecycleScope.launch {
            // Waits for the removeAllCookies callback so the flow never starts with cookies from
            // an earlier session. The success flag is not used.
            suspendCoroutine<Boolean> { cont ->
                CookieManager.getInstance().removeAllCookies { success ->
                    cont.resume(success)
                }
            }

            kidsFlowUrl?.let {
                // host is set before loadUrl, so bridge calls from the first page already pass
                // isFlowPage.
                host = Uri.parse(it.url()).host
                binding.webView.loadUrl(it.url())
            }
        }

    }

    private fun isFlowPage(): Boolean {
        // Returns false while host is unset. The comparison ignores case, so "Example.be" matches
        // "example.be".
        val expected = host ?: return false
        return expected.equals(currentPageHost, ignoreCase = true)
    }

    /**
     * Parses a page's analytics event and tracks it. A parse failure or a null result is dropped
     * silently, and the activity stays open.
     */
    private fun postEbaEvent(event: String) {
        try {
            val gson = GsonBuilder()
                .create()
            val validEvent: EbaEvent? = gson.fromJson<EbaEvent>(event, EbaEvent::class.java)
            validEvent?.let { EbaAnalytics.track(it) }
        } catch (_: Exception) {
        }
    }

    /**
     * Parses the login response and finishes with it, or with a failure when it is incomplete.
     *
     * @param result string containing login response from js interface.
     */
    private fun dispatchLoginResult(result: String) {
        try {
            val gson = GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create()
            val validResult = gson.fromJson<VrtLoginResult>(result, VrtLoginResult::class.java)

            // All four checks must pass. For example, success true with a null currentProfile goes
            // to finishWithErrorMessage with the page's error field.
            if (validResult.success == true && validResult.tokens != null && validResult.userInfo != null
                && validResult.currentProfile != null
            ) {
                val completeLoginResult = LoginComplete(validResult)
                // The result is saved unless the caller passed should_persist as false, which
                // useNativeLogin's launch does.
                if (intent.getBooleanExtra("should_persist", true)) {
                    LoginStore.save(completeLoginResult)
                }

                // The analytics user id is taken from userInfo.sub.
                when (completeLoginResult) {
                    is LoginComplete -> EbaAnalytics.setUserId(completeLoginResult.userInfo?.sub)
                    is GeneralFailure -> EbaAnalytics.error(completeLoginResult.exception.message ?: missingDataMessage)
                    else -> EbaAnalytics.error(missingDataMessage)
                }

                setResult(RESULT_OK, Intent().putExtra("result", completeLoginResult))
                finish()
            } else {
                finishWithErrorMessage(validResult.error)
            }
        } catch (e: Exception) {
            // Parse exceptions arrive with a null message, so analytics logs the fallback text and
            // the failure wraps the exception as its cause.
            finishWithErrorMessage(null, e)
        }
    }

    /**
     * Sends a valid error (or fallback error) back to the activity that launched the login page.
     *
     * @param errorMessage error message from js invoked by login callback (null when exception is throw in parsing logic).
     * @param exception exception from login parse logic.
     */
    private fun finishWithErrorMessage(errorMessage: String?, exception: Exception? = null) {
        EbaAnalytics.error(errorMessage ?: missingDataMessage)
        // Failures are also returned with RESULT_OK. The caller tells them apart by the Result
        // subtype in the "result" extra.
        setResult(
            RESULT_OK,
            Intent().putExtra(
                "result",
                GeneralFailure(IllegalArgumentException(errorMessage, exception))
            )
        )
        finish()
    }
}
