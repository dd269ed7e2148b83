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
import com.solletec.vrt.and.util.data.ApiAvailability
import com.solletec.vrt.and.util.data.SharedPrefs
import com.solletec.vrt.and.util.logging.PerformanceLogger
import com.solletec.vrt.and.util.tracker.gemius.GemiusWebViewSetupHelper
import com.solletec.vrt.and.web.SporzaWebChromeClient
import com.solletec.vrt.and.web.SporzaWebViewClient
import com.solletec.vrt.and.web.WebAppInterface
import app.webview.WebCommand
import com.jakewharton.rxrelay2.Relay

class WebContentController(args: Bundle? = null) : i.c.a.l.c(args), WebPlayerView {
    lateinit private var binding: ControllerContentBinding

    override lateinit var webView: WebView

    override lateinit var loading: LottieAnimationView

    override lateinit var error: ErrorView

    override val activity: MainActivity
        get() {
            return A() as MainActivity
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

    private var pendingUrl: String? = null

    /**
     * Loads a queued URL first, else the one in the arguments bundle. Each source is cleared once
     * sent so the same URL never loads twice. Returns false when neither exists.
     */
    fun consumePendingUrl(): Boolean {
        when {
            pendingUrl != null -> {
                webViewRelay.accept(WebCommand.LoadUrlCommand(pendingUrl!!))
                sendOrQueueUrl(null)
                return true
            }
            // The bundle key is removed after use, so recreating the view does not reload the
            // article.
            B().containsKey("MainActivity.ARTICLE_URL") -> {
                webViewRelay.accept(WebCommand.LoadUrlCommand(B().getString("MainActivity.ARTICLE_URL")!!))
                B().remove("MainActivity.ARTICLE_URL")
                return true
            }
            else -> return false
        }
    }

    /**
     * Back presses step back through WebView history first and report unhandled only when there is
     * none.
     */
    override fun M(): Boolean {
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
     * A null URL clears the queue. A non-null URL goes out only when O() holds, and is otherwise
     * kept until the view is bound.
     */
    fun sendOrQueueUrl(url: String?) {
        if (url != null && O()) {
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
        WebView.setWebContentsDebuggingEnabled(false)
        // The transparent background lets views behind the page show through until content
        // renders.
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
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        view.settings.setBuiltInZoomControls(true)
        webSettings.setDisplayZoomControls(false)
        // Pages reach webInterface from JavaScript under the name "android".
        view.addJavascriptInterface(webInterface, "android")
        view.webViewClient = sporzaWebViewClient
        view.webChromeClient = sporzaWebChromeClient
    }

    // Controller lifecycle methods
    override fun e0(inflater: LayoutInflater, container: ViewGroup): View {
        binding = ControllerContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The binding fields must be assigned before centerLoadingView and configureWebView, which
     * read them.
     */
    override fun X(view: View) {
        super.X(view)
        webView = binding.webView
        loading = binding.loading
        error = binding.error
        progressBar = binding.progressBar
        centerLoadingView()
        configureWebView(webView)
        // Subscribes before any LoadUrlCommand below is sent on the relay.
        subscribeToCommands()
        // Falls back to the configured API environment URL only when no pending or argument URL
        // was just loaded, the WebView has no back history to keep, and the API reports itself
        // available.
        if (!consumePendingUrl() && !webView.canGoBack() && apiAvailability.isAvailable()) {
            webViewRelay.accept(WebCommand.LoadUrlCommand(sharedPrefs.apiEnvironment.url))
        }
    }
}
