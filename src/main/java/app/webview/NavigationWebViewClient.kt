/*
 * Decides for each navigation whether the WebView keeps the URL. It relays page start, page finish
 * and main-frame errors as WebCommands on the thread the WebView calls it on.
 */
package app.webview

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.version.update.PushSettings
import app.web.controller.PlayerLauncher
import com.jakewharton.rxrelay2.Relay

/**
 * Keeps pages of the allowed hosts and of the current environment inside the app, and opens every
 * other link outside it. Reports navigation, load end and main-frame load errors on the relay.
 */
class NavigationWebViewClient(
    private val allowedUrlRegex: Regex,
    private val sharedPrefs: PushSettings,
    private val commands: Relay<WebCommand>,
) : WebViewClient() {

    /**
     * A URL stays in the app when the whole URL matches the regex, or when its host equals the
     * host of the current environment url. The environment url is read again on each check.
     */
    private fun isAllowed(url: String) = allowedUrlRegex.matches(url) ||
            Uri.parse(url).host == Uri.parse(sharedPrefs.apiEnvironment.url).host

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        // Returning false lets the WebView load the URL itself. Returning true means the launcher
        // opened it elsewhere and the page stays as it is.
        if (isAllowed(url)) return false
        PlayerLauncher.openUrl(view.context, url)
        return true
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        commands.accept(WebCommand.Navigate(url))
    }

    override fun onPageFinished(view: WebView, url: String?) {
        commands.accept(WebCommand.LoadFinished(url))
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Failures of sub-resources, such as images or scripts, are ignored. Only a failure of the
        // page itself is reported.
        if (request.isForMainFrame) {
            commands.accept(WebCommand.LoadError(request.url.toString()))
        }
    }
}
