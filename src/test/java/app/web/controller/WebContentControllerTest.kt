/*
 * Feeds the main screen input the way the WebView and the app's relay would, by calling the
 * shadow's clients directly or pushing WebCommand values, then idles the main looper so that work
 * posted to the main thread has run before the views, the WebView shadow or the next started
 * activity are checked.
 */
package app.web.controller

import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import android.widget.ProgressBar
import app.webview.WebCommand
import com.airbnb.lottie.LottieAnimationView
import com.solletec.vrt.and.R
import com.solletec.vrt.and.testing.MainScreen.app
import com.solletec.vrt.and.testing.MainScreen.installViewer
import com.solletec.vrt.and.testing.MainScreen.launch
import com.solletec.vrt.and.testing.MainScreen.webView
import com.solletec.vrt.and.testing.ShadowPlayServicesAvailable
import com.solletec.vrt.and.model.javascript.YouTubeVideo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The web commands on the app's relay and what they do to the main screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPlayServicesAvailable::class], instrumentedPackages = ["com.google.android.gms.common"])
class WebContentControllerTest {
    /**
     * JUnit makes a new instance per test method, so each test gets a freshly launched activity.
     */
    private val activity = launch().get()
    private val webView = activity.webView()

    /**
     * Commands go through the app's relay rather than straight to a controller; the idle
     * afterwards lets whatever the screen does with them run before the asserts.
     */
    private fun send(command: WebCommand) {
        app.di.provider.accept(command)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun loadErrorShowsTheErrorViewAndReloadLoadsTheHomePage() {
        // Marked as a main-frame request, so the failure is one of the page itself rather than of
        // a sub-resource.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://app.example/nl.app/")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // The error goes straight into the client the activity installed on its WebView, as a
        // host-lookup failure.
        shadowOf(webView).webViewClient.onReceivedError(webView, request, object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        })
        ShadowLooper.idleMainLooper()
        val error = activity.findViewById<View>(R.id.error)
        assertEquals(View.VISIBLE, error.visibility)
        // Besides showing the error view, the failed page is replaced with about:blank.
        assertEquals("about:blank", shadowOf(webView).lastLoadedUrl)

        activity.findViewById<View>(R.id.reloadButton).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, error.visibility)
        // Reload loads the home page again with a query parameter appended, so only the start of
        // the URL is compared.
        assertTrue(shadowOf(webView).lastLoadedUrl.startsWith("https://app.example/nl.app/?adobe_mc="))
    }

    @Test
    fun progressShowsTheBarUntilTheLoadIsComplete() {
        val bar = activity.findViewById<ProgressBar>(R.id.progressBar)
        val chrome = shadowOf(webView).webChromeClient
        // A value under 100 shows the bar at that value; 100 counts as complete and hides it.
        chrome.onProgressChanged(webView, 40)
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals(40, bar.progress)
        chrome.onProgressChanged(webView, 100)
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, bar.visibility)
    }

    @Test
    fun loadFinishedHidesTheLoadingAnimation() {
        val loading = activity.findViewById<LottieAnimationView>(R.id.loading)
        // The animation is visible from launch until the first onPageFinished.
        assertEquals(View.VISIBLE, loading.visibility)
        shadowOf(webView).webViewClient.onPageFinished(webView, "https://app.example/nl.app/")
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, loading.visibility)
    }

    @Test
    fun evaluateJavascriptAndReloadGoToTheWebView() {
        send(WebCommand.EvaluateJavascript("window.refresh()"))
        send(WebCommand.Reload)
        // Both commands reach the WebView in order: the script is evaluated with its exact text
        // and reload is called once.
        assertEquals("window.refresh()", shadowOf(webView).lastEvaluatedJavascript)
        assertEquals(1, shadowOf(webView).reloadInvocations)
    }

    @Test
    fun youTubeWithoutTheYouTubeAppOpensTheWebPage() {
        // An app that handles only https links is installed, so the video falls back to a web
        // page; the start 90500 is expected as t=90, whole seconds with the rest dropped.
        installViewer("com.example.browser", "https")
        send(WebCommand.PlayYouTube(YouTubeVideo("abc123", 90500)))
        assertEquals("https://www.youtube.com/watch?v=abc123&t=90", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun openSettingsStartsTheSettingsScreen() {
        send(WebCommand.OpenSettings)
        // Only the class of the started screen is compared, not extras or flags.
        assertEquals("com.solletec.vrt.and.ui.settings.SettingsActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
