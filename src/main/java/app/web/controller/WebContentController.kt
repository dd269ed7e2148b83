/*
 * Hosts a web page inside a Conductor controller: it binds the layout's views into the
 * WebPlayerView contract and sends each page load as a LoadUrlCommand through the injected relay.
 * On attach it binds the views, limits the loading animation, configures the WebView, subscribes
 * to commands and then chooses one URL to load. The first choice is a URL queued while the
 * controller was detached. Next comes a launch article URL from the arguments. Otherwise the
 * environment URL from sharedPrefs loads, but only when the WebView has no history and
 * apiAvailability reports it is available.
 */
package app.web.controller

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import com.airbnb.lottie.LottieAnimationView
import com.solletec.vrt.and.databinding.ControllerContentBinding
import com.solletec.vrt.and.ui.ErrorView
import com.solletec.vrt.and.ui.MainActivity
import app.version.update.PlayServicesChecker as ApiAvailability
import app.version.update.PushSettings as SharedPrefs
import app.perf.PerformanceTracker as PerformanceLogger
import app.tracking.gemius.GemiusWebViewSetup as GemiusWebViewSetupHelper
import app.webview.ProgressReportingChromeClient as SporzaWebChromeClient
import app.webview.NavigationWebViewClient as SporzaWebViewClient
import app.webview.JavascriptBridge as WebAppInterface
import com.bluelinelabs.conductor.rxlifecycle2.RxController
import app.webview.WebCommand
import com.jakewharton.rxrelay2.Relay

class WebContentController(args: Bundle? = null) : RxController(args), WebPlayerView {
    /**
     * Set only in onCreateView, so centerLoadingView and onAttach must not run before it.
     */
    lateinit private var binding: ControllerContentBinding

    override lateinit var webView: WebView

    override lateinit var loading: LottieAnimationView

    override lateinit var error: ErrorView

    override val hostActivity: MainActivity
        get() {
            // The cast throws when the controller has no activity or its activity is not a
            // MainActivity.
            return activity as MainActivity
        }

    override lateinit var progressBar: ProgressBar

    // DI Stuff
    val webInterface: WebAppInterface by DelegatedInject { remoteConfig }
    val sporzaWebViewClient: SporzaWebViewClient by DelegatedInject { liveRepository }
    val sporzaWebChromeClient: SporzaWebChromeClient by DelegatedInject { analytics }
    val apiAvailability: ApiAvailability by DelegatedInject { playbackCache }
    val gemiusWebViewSetupHelper: GemiusWebViewSetupHelper by DelegatedInject { playerFactory }
    override val webViewRelay: Relay<WebCommand> by DelegatedInject { provider }
    override val sharedPrefs: SharedPrefs by DelegatedInject { sharedPrefs }
    override val performanceLogger: PerformanceLogger by DelegatedInject { userSession }

    /**
     * Holds the most recent URL requested while detached; a later request overwrites an earlier
     * one.
     */
    private var pendingUrl: String? = null

    /**
     * Returns true when it sent a load, so onAttach skips the default URL. The queued URL takes
     * precedence over the argument URL, and at most one of them is sent per call.
     */
    fun consumePendingUrl(): Boolean {
        when {
            pendingUrl != null -> {
                webViewRelay.accept(WebCommand.LoadUrlCommand(pendingUrl!!))
                // Passing null takes the else branch of sendOrQueueUrl and clears pendingUrl, so
                // the same URL is not sent again on the next attach.
                sendOrQueueUrl(null)
                return true
            }
            args.containsKey("MainActivity.ARTICLE_URL") -> {
                webViewRelay.accept(WebCommand.LoadUrlCommand(args.getString("MainActivity.ARTICLE_URL")!!))
                // Removing the key means the article URL loads only on the first attach, not on
                // every reattach.
                args.remove("MainActivity.ARTICLE_URL")
                return true
            }
            else -> return false
        }
    }

    /**
     * Returning false lets the back press go on to the caller when the page has no history to go
     * back to.
     */
    override fun handleBack(): Boolean {
        if (webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return false

    }

    @SuppressLint("CheckResult")
    override fun subscribeToCommands() {
        super.subscribeToCommands()
    }

    /**
     * A null URL clears the queue. A non-null URL goes out only when attached, and is otherwise
     * kept until the view is bound.
     */
    fun sendOrQueueUrl(url: String?) {
        // Example: sendOrQueueUrl("x") while detached sets pendingUrl to "x", and the next
        // onAttach sends it through consumePendingUrl.
        if (url != null && isAttached) {
            webViewRelay.accept(WebCommand.LoadUrlCommand(url))
        } else {
            pendingUrl = url
        }
    }

    override fun onWebCommunicationReceived(webCom: WebCommand) {
        super.onWebCommunicationReceived(webCom)
    }


    // Restricts the loading animation to frames 60 to 85
    fun centerLoadingView() {
        binding.loading.setMinAndMaxFrame(60, 85)
    }

    fun configureWebView(view: WebView) {
        gemiusWebViewSetupHelper.configure(view)
        // This is a static setting, so it turns off debugging for every WebView in the process,
        // not only this one.
        WebView.setWebContentsDebuggingEnabled(false)
        view.setBackgroundColor(Color.TRANSPARENT)
        view.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        view.isFocusableInTouchMode = true
        view.isFocusable = true
        view.isSaveEnabled = true
        val webSettings = view.settings
        webSettings.databaseEnabled = true
        // Pinch zoom stays enabled while the next line hides the on-screen zoom buttons.
        view.settings.setBuiltInZoomControls(true)
        webSettings.setDisplayZoomControls(false)
        // Page scripts reach webInterface under the global name "android".
        view.addJavascriptInterface(webInterface, "android")
        view.webViewClient = sporzaWebViewClient
        view.webChromeClient = sporzaWebChromeClient
    }

    // Controller lifecycle methods
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        // The view is not attached here because Conductor adds the returned root to the container
        // itself.
        binding = ControllerContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        webView = binding.webView
        loading = binding.loading
        error = binding.error
        progressBar = binding.progressBar
        centerLoadingView()
        configureWebView(webView)
        subscribeToCommands()
        // consumePendingUrl runs first because it sends and clears the queued URL. The canGoBack
        // check keeps a reattached WebView that already has history from being reset to the
        // environment URL.
        if (!consumePendingUrl() && !webView.canGoBack() && apiAvailability.isAvailable()) {
            webViewRelay.accept(WebCommand.LoadUrlCommand(sharedPrefs.apiEnvironment.url))
        }
    }
}
