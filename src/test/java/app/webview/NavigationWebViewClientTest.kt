/*
 * Asks the activity's WebViewClient about each URL and checks which intent, if any, is started:
 * false from shouldOverrideUrlLoading keeps the load in the WebView, true means the app has taken
 * the link elsewhere.
 */
package app.webview

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.solletec.vrt.and.testing.MainScreen.installViewer
import com.solletec.vrt.and.testing.MainScreen.launch
import com.solletec.vrt.and.testing.MainScreen.webView
import com.solletec.vrt.and.testing.ShadowPlayServicesAvailable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Which links stay in the app's WebView and which leave it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPlayServicesAvailable::class], instrumentedPackages = ["com.google.android.gms.common"])
class NavigationWebViewClientTest {
    private val activity = launch().get()
    private val webView: WebView = activity.webView()
    private val client = shadowOf(webView).webViewClient

    /**
     * A main-frame GET with a user gesture, as a tapped link would give; only the URL differs
     * between calls.
     */
    private fun open(url: String) = client.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    })

    @Test
    fun pagesOfTheAppStayInside() {
        assertFalse(open("https://app.example/nl.app/uitslagen"))
        assertFalse(open("https://login.vrt.be/authorize"))
        // Links that stay inside start no intent at all.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun otherLinksOpenInAnotherApp() {
        // With no https handler installed no activity would resolve, so a viewer app is installed
        // first.
        installViewer("com.example.browser", "https")
        assertTrue(open("https://www.example.org/tickets"))
        // The intent is read from the application's shadow, so it is expected to be started
        // through the application context.
        assertEquals("https://www.example.org/tickets", shadowOf(activity.application).nextStartedActivity.dataString)
    }

    @Test
    fun footballAppLinkWithoutTheAppOpensItsStorePage() {
        // No app handles this custom scheme, so a market: link to the store page is started
        // instead, and the link still counts as handled.
        assertTrue(open("sporzalivefootball://match/1"))
        assertEquals("market://details?id=be.zaltator.mobile.android.sporza.voetbal", shadowOf(activity.application).nextStartedActivity.dataString)
    }
}
