/*
 * Calls the object the WebView exposes to page scripts, as a page would, with JSON strings as
 * arguments, and records what lands on the app's relay through a test observer; sent() idles the
 * main looper before reading, since the commands are handed over on the main thread.
 */
package app.webview

import app.api.env.EnvironmentConfig
import com.solletec.vrt.and.testing.MainScreen.app
import com.solletec.vrt.and.testing.MainScreen.launch
import com.solletec.vrt.and.testing.MainScreen.webView
import com.solletec.vrt.and.testing.ShadowPlayServicesAvailable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The page calls the `android` object; each call puts its command on the relay, on the main thread. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPlayServicesAvailable::class], instrumentedPackages = ["com.google.android.gms.common"])
class JavascriptBridgeTest {
    /**
     * The bridge is fetched from the WebView shadow under the same name the page uses, so its
     * registration is covered too.
     */
    private val bridge = shadowOf(launch().get().webView()).getJavascriptInterface("android") as JavascriptBridge
    /**
     * Subscribes at construction, before any bridge call, so every command sent afterwards is
     * recorded; values() lists them in order.
     */
    private val commands = app.di.provider.test()

    private fun sent(): List<WebCommand> {
        ShadowLooper.idleMainLooper()
        return commands.values()
    }

    @Test
    fun webviewInfoIsReported() {
        // Answered at once as a JSON string, with no command involved.
        assertEquals("""{"platform":"ANDROID","version":"21.06.02","buildNr":211531152}""", bridge.getWebviewInfo())
    }

    @Test
    fun playVideoSendsPlayVideoForTheCurrentEnvironment() {
        // Only the id, adLocation and the environment are checked; the environment comes from the
        // app's current configuration, here production.
        bridge.playVideo("""{"videoId":"vid-1","pageContext":"home","streamType":"VOD","title":"Goal","length":12.5,"adLocation":"none"}""")
        val command = sent().single() as WebCommand.PlayVideo
        assertEquals("vid-1", command.video.id)
        assertEquals("none", command.video.adLocation)
        assertEquals(EnvironmentConfig.Production("https://app.example/nl.app/"), command.currentEnv)
    }

    @Test
    fun playYouTubeVideoSendsPlayYouTube() {
        // The snake_case video_id key becomes the video's id, and start is passed on unchanged.
        bridge.playYouTubeVideo("""{"video_id":"abc123","start":90500}""")
        assertEquals(listOf(WebCommand.PlayYouTube(com.solletec.vrt.and.model.javascript.YouTubeVideo("abc123", 90500))), sent())
    }

    @Test
    fun showSettingsScreenOpensSettingsAndAnswersTheCallback() {
        bridge.showSettingsScreen("""{"id":"push","callback":"onSettingsShown","data":null}""")
        // One call gives two commands in order: open the settings, then call the page's named
        // callback with the id as a quoted string argument; data may be null.
        assertEquals(listOf(WebCommand.OpenSettings, WebCommand.EvaluateJavascript("onSettingsShown(\"push\")")), sent())
    }
}
