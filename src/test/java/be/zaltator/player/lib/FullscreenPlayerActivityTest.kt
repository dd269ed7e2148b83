/*
 * Tests FullscreenPlayerActivity under Robolectric, with a MockWebServer answering token and
 * media-info requests and with CastContext's static lookup returning a mock. Each test opens the
 * activity with a VideoConfiguration that points at the server. It then reaches the ValsaFenView's
 * web page through its JavaScript interfaces: page() signals that the player was created, and
 * event() sends player events the way the page would. Assertions read the resulting player source,
 * the JavaScript last evaluated in the page, the tracker events and the error text view. stop()
 * tears down the activity, the server and the static mock after each test.
 */
package be.zaltator.player.lib

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.cast.res.AppStrings
import app.player.events.PlayerConfiguration
import app.player.events.PlayerState2
import app.player.events.PlayerStateUpdate
import app.player.events.TrackerFactory
import app.player.events.TrackerRegistry
import app.ui.pip.ErrorTextView
import app.webview.JavascriptBridge
import be.zaltator.mobile.lib.model.Env
import be.zaltator.player.core.MediaUri
import be.zaltator.player.core.MetaData
import be.zaltator.player.lib.model.Ad
import be.zaltator.player.lib.model.Skin
import be.zaltator.player.lib.model.VideoConfiguration
import be.zaltator.player.lib.ui.PipActionReceiver
import com.solletec.vrt.and.testing.MainScreen
import com.solletec.vrt.and.testing.MainScreen.app
import com.solletec.vrt.and.testing.MainScreen.idleUntil
import com.solletec.vrt.and.testing.MainScreen.webView
import com.solletec.vrt.and.testing.ShadowPlayServicesAvailable
import com.valsafen.android.R
import com.valsafen.android.api.ValsaFenView
import com.valsafen.android.api.source.SourceType
import com.valsafen.android.api.source.addescription.ValsaFenAdDescription
import com.valsafen.android.api.source.drm.preintegration.VudrmDRMConfiguration
import com.valsafen.android.internal.event.JavaScriptEventDispatcher
import com.valsafen.android.internal.webview.WebViewHelper
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import androidx.mediarouter.media.MediaRouteSelector
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.SessionManager
import org.junit.After
import org.mockito.ArgumentMatchers.any
import org.mockito.Mockito.`when`
import org.mockito.Mockito.mock
import org.mockito.Mockito.mockStatic
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWebView
import java.net.InetAddress

/** The full-screen video player, opened by the page's PlayVideo and played in a ValsaFenView. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPlayServicesAvailable::class], instrumentedPackages = ["com.google.android.gms.common"])
class FullscreenPlayerActivityTest {
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path!!.startsWith("/tokens") -> MockResponse().setBody("""{"vrtPlayerToken":"tok","expirationDate":"2099-01-01T00:00:00Z"}""")
                // The prefix includes the query, so vid-1 is answered only when the request
                // carries the token from /tokens and the sporza-app client.
                request.path!!.startsWith("/videos/vid-1?vrtPlayerToken=tok&client=sporza-app") -> MockResponse().setBody(
                    """{"title":"Goal","duration":60000,"drm":"drm-token","targetUrls":[""" +
                            """{"type":"hls","url":"https://cdn.example/vid-1.m3u8"},{"type":"mpeg_dash","url":"https://cdn.example/vid-1.mpd"}]}""")
                // An error status with an empty body.
                request.path!!.startsWith("/videos/vid-500") -> MockResponse().setResponseCode(500)
                else -> MockResponse().setResponseCode(404).setBody("""{"code":"VIDEO_NOT_FOUND","message":"No video found for vid-2"}""")
            }
        }
        start(InetAddress.getByName("127.0.0.1"), 0)
    }
    /**
     * The ad expected from the page's ad fields, also passed in every configuration that open
     * builds.
     */
    private val ad = Ad("sport", "all", "voetbal", "home-android", false)
    // The manifest names a cast options provider; Robolectric has no Cast framework, so its context is a mock.
    private val castContext = mock(CastContext::class.java).also {
        `when`(it.sessionManager).thenReturn(mock(SessionManager::class.java))
        `when`(it.castState).thenReturn(CastState.NOT_CONNECTED)
        `when`(it.mergedSelector).thenReturn(MediaRouteSelector.EMPTY)
    }
    /**
     * The static mock answers CastContext.getSharedInstance for any context; Mockito keeps it
     * active on this thread until it is closed, which stop() does.
     */
    private val castContextStatics = mockStatic(CastContext::class.java).apply {
        `when`<CastContext> { CastContext.getSharedInstance(any(android.content.Context::class.java)) }.thenReturn(castContext)
    }
    /**
     * Kept so that stop() and the tests can take the open activity through pause, stop and
     * destroy.
     */
    private var controller: ActivityController<FullscreenPlayerActivity>? = null

    @After
    fun stop() {
        controller?.pause()?.stop()?.destroy()
        server.shutdown()
        castContextStatics.close()
    }

    private fun open(reference: String): FullscreenPlayerActivity {
        // The configuration holds the reference, the sporza-app client, the page context, the
        // server as a local environment, metadata titled Goal, the Sporza skin and the ad.
        val configuration = VideoConfiguration(MediaUri.Vrt(reference), "sporza-app", mapOf("pageContext" to "home"),
            Env.Local(server.url("/").toString()), false, MetaData(title = "Goal"), Skin.Sporza, ad)
        val intent = Intent(app, FullscreenPlayerActivity::class.java).putExtra("Configuration", configuration)
        return Robolectric.buildActivity(FullscreenPlayerActivity::class.java, intent).setup().also { controller = it }.get()
    }

    /**
     * The content view's first child is a group, and the group's first child is the player view.
     */
    private fun FullscreenPlayerActivity.playerView(): ValsaFenView = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        .let { (it as ViewGroup).getChildAt(0) as ValsaFenView }

    /**
     * Calls onValsaFenCreatedInJS as the page's script would, then idles so the work posted in
     * answer runs; each call sends that signal again.
     */
    private fun FullscreenPlayerActivity.page(): ShadowWebView =
        shadowOf(playerView().findViewById<ViewGroup>(R.id.webview_container).getChildAt(0) as WebView).also {
            (it.getJavascriptInterface("valsafenWebViewHelper") as WebViewHelper).onValsaFenCreatedInJS()
            ShadowLooper.idleMainLooper()
        }

    /**
     * Hands a player event to the JS-to-Java dispatcher under the player target, then idles so the
     * listeners see it.
     */
    private fun ShadowWebView.event(type: String, json: String) {
        (getJavascriptInterface("valsafenJsToJavaEventDispatcher") as JavaScriptEventDispatcher).handleEvent("player", type, json)
        ShadowLooper.idleMainLooper()
    }

    /**
     * The error text is the second child of the same group that holds the player view.
     */
    private fun FullscreenPlayerActivity.errorText(): ErrorTextView =
        (findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1) as ErrorTextView

    @Test
    fun playVideoFromThePageStartsThePlayerWithItsConfiguration() {
        val main = MainScreen.launch().get()
        // The main screen's page bridge, registered under the name android.
        val page = shadowOf(main.webView()).getJavascriptInterface("android") as JavascriptBridge
        page.playVideo("""{"videoId":"vid-1","pageContext":"home","streamType":"VOD","title":"Goal","length":60,""" +
                """"adContent":"voetbal","adLocation":"home","adCategory":"sport","adConsent":"all"}""")
        ShadowLooper.idleMainLooper()

        // across processes as the system carries it
        val vod = Parcel.obtain().run {
            shadowOf(main).nextStartedActivity.writeToParcel(this, 0)
            setDataPosition(0)
            // setExtrasClassLoader lets the unparcelled intent read VideoConfiguration back from
            // its extras.
            Intent.CREATOR.createFromParcel(this).apply { setExtrasClassLoader(VideoConfiguration::class.java.classLoader) }
        }
        assertEquals(FullscreenPlayerActivity::class.java.name, vod.component!!.className)
        val configuration = vod.getParcelableExtra<VideoConfiguration>("Configuration")!!
        assertEquals(MediaUri.Vrt("vid-1"), configuration.mediaUri)
        assertEquals(mapOf("pageContext" to "home"), configuration.meta)
        // The configuration carries Production, not the test server's environment.
        assertEquals(Env.Production, configuration.env)
        assertEquals("Goal", configuration.metaData!!.title)
        // The page's ad fields become the same Ad as the test's ad, whose location reads
        // home-android where the page sent home.
        assertEquals(ad, configuration.ad)

        page.playVideo("""{"videoId":"live-1","pageContext":"home","streamType":"LIVE","title":"Live","length":0,""" +
                """"adContent":"voetbal","adLocation":"home","adCategory":"sport","adConsent":"all"}""")
        ShadowLooper.idleMainLooper()
        // A LIVE stream gets no ad.
        assertNull(shadowOf(main).nextStartedActivity.getParcelableExtra<VideoConfiguration>("Configuration")!!.ad)
    }

    @Test
    fun mediaInfoBecomesThePlayersSourceWithDrmAndThePrerollAd() {
        val activity = open("vid-1")
        val page = activity.page()
        val player = activity.playerView().player
        // The source is set once the media info has come back from the server.
        idleUntil { player.source != null }

        val sources = player.source.sources
        // Both target URLs come through with DASH placed ahead of HLS, although the media info
        // lists HLS first.
        assertEquals(listOf("https://cdn.example/vid-1.mpd", "https://cdn.example/vid-1.m3u8"), sources.map { it.src })
        assertEquals(listOf(SourceType.DASH, SourceType.HLS), sources.map { it.type })
        // The DASH source carries the media info's drm value as its DRM token, together with a
        // fixed Widevine license URL.
        val drm = sources[0].contentProtection as VudrmDRMConfiguration
        assertEquals("drm-token", drm.token)
        assertEquals("https://widevine-proxy.drm.technology/proxy", drm.widevine.licenseAcquisitionURL)
        // A single preroll whose ad URL is built from the ad's category, content and location and
        // the app's package.
        val preroll = player.source.ads.single() as ValsaFenAdDescription
        assertTrue(preroll.sources, preroll.sources.startsWith("https://ads-pebblemedia.adhese.com/ad/sport/sl_voetbal_home-android_-preroll/dtphone/tlall/xbcom.solletec.vrt.and/?t="))
        // Once the source is set, the activity starts playback through the page.
        assertEquals("player.play()", page.lastEvaluatedJavascript)
        // The player view gets a cast component, backed here by the mocked CastContext.
        assertTrue(activity.playerView().cast != null)
    }

    @Test
    fun playerEventsReachTheTrackers() {
        val events = mutableListOf<PlayerStateUpdate>()
        val tracker = object : TrackerFactory {
            override fun createTracker(context: android.content.Context, configuration: PlayerConfiguration): (PlayerStateUpdate) -> Unit = { events.add(it) }
        }
        // Registered for this test only; the finally block removes it even if a step throws.
        TrackerRegistry.registerTracker(tracker)
        try {
            val page = open("vid-1").page()
            // Waits for the first event, the media info's Loaded, before sending page events.
            idleUntil { events.isNotEmpty() }
            page.event("pause", """{"currentTime":3}""")
            page.event("timeupdate", """{"currentTime":4}""")
        } finally {
            TrackerRegistry.trackers.remove(tracker)
        }
        // the media info's Loaded opens the trackers' session before the player's own events
        val loaded = (events[0] as PlayerStateUpdate.StateUpdated).state as PlayerState2.Loaded
        assertEquals("Goal", loaded.mediaInfo!!.title)
        // The media info's 60000 ms duration becomes 60.0 seconds.
        assertEquals(60.0, loaded.duration!!, 0.0)
        assertEquals(PlayerState2.Paused, (events[1] as PlayerStateUpdate.StateUpdated).state)
        // The timeupdate event becomes a TimeUpdate at 4 seconds that carries the opened
        // configuration.
        assertEquals(4.0, (events[2] as PlayerStateUpdate.TimeUpdate).currentTime, 0.0)
        assertEquals(MediaUri.Vrt("vid-1"), events[2].configuration.mediaUri)
    }

    @Test
    fun anErrorEventShowsTheMappedText() {
        val activity = open("vid-1")
        // This error object is expected to map to the geo-restriction text wrapped in the retry
        // format.
        activity.page().event("error", """{"error":"Invalid location; required BE","errorObject":{"code":3000,"message":"Invalid location; required BE"}}""")
        val text = activity.errorText()
        assertEquals(View.VISIBLE, text.visibility)
        assertEquals(activity.getString(AppStrings.error_retry, activity.getString(AppStrings.error_geobelgium)), text.text.toString())
    }

    @Test
    fun aMissingVideoOrAnEmptyErrorAnswerShowsTheMappedText() {
        val activity = open("vid-2")
        idleUntil { activity.errorText().visibility == View.VISIBLE }
        // A 404 with VIDEO_NOT_FOUND maps to the does-not-exist text.
        assertEquals(activity.getString(AppStrings.error_retry, activity.getString(AppStrings.error_doesntexist)), activity.errorText().text.toString())
        // The first activity is torn down here because open replaces the controller that stop()
        // would destroy.
        controller!!.pause().stop().destroy()

        val failed = open("vid-500")
        idleUntil { failed.errorText().visibility == View.VISIBLE }
        // A 500 with no body maps to the unknown-exception text.
        assertEquals(failed.getString(AppStrings.error_retry, failed.getString(AppStrings.error_unknownexception)), failed.errorText().text.toString())
    }

    @Test
    fun leavingEntersPictureInPictureWhosePlayAndPauseActionsDriveThePlayer() {
        // Picture-in-picture is declared as a supported system feature before the activity opens.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        val activity = open("vid-1")
        val page = activity.page()
        idleUntil { activity.playerView().player.source != null }
        // userLeaving delivers onUserLeaveHint, and the test expects the activity to be in
        // picture-in-picture mode after it.
        controller!!.userLeaving()
        assertTrue(activity.isInPictureInPictureMode)

        // The receiver's pause and play actions reach the player as JavaScript calls evaluated in
        // the page.
        app.sendBroadcast(Intent(app, PipActionReceiver::class.java).setAction("be.zaltator.player.lib.PIP_PAUSE"))
        ShadowLooper.idleMainLooper()
        assertEquals("player.pause()", page.lastEvaluatedJavascript)
        app.sendBroadcast(Intent(app, PipActionReceiver::class.java).setAction("be.zaltator.player.lib.PIP_PLAY"))
        ShadowLooper.idleMainLooper()
        assertEquals("player.play()", page.lastEvaluatedJavascript)
    }
}
