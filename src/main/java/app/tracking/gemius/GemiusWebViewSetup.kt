/*
 * CookieManager is process-wide, so accepting cookies here affects every WebView. Third-party
 * acceptance is set only for the given view.
 */
package app.tracking.gemius

import android.webkit.CookieManager
import android.webkit.WebView

/**
 * Lets the Gemius scripts of the web pages keep their third-party cookies in the WebView.
 */
class GemiusWebViewSetup {
    fun configure(webView: WebView) {
        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
    }
}
