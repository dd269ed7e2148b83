/*
 * Forwards every WebView progress value, 0 to 100, unchanged to the relay as a Progress command.
 */
package app.webview

import android.webkit.WebChromeClient
import android.webkit.WebView
import com.jakewharton.rxrelay2.Relay

class ProgressReportingChromeClient(private val commands: Relay<WebCommand>) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        commands.accept(WebCommand.Progress(newProgress))
    }
}
