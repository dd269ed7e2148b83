/*
 * Runs PlayerService under Robolectric against a MockWebServer that serves the catalog, media
 * tokens, media info and a generated WAV stream, so playback runs on the service's own player.
 * setUp registers trackers that record events, builds the browse tree against the server and makes
 * a bind to PlayerService return the created service's binder; tearDown undoes each of these
 * global steps. Tests drive the service through PlayerController, MediaBrowserCompat,
 * MediaControllerCompat and notification actions. They wait by polling the service state and the
 * recorded events while advancing the main looper. Controller calls reach the service's session
 * through the shadows named in @Config.
 */
package be.zaltator.player.audio

import android.app.Notification
import android.app.NotificationManager
import android.app.SearchManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaControllerCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.test.core.app.ApplicationProvider
import app.analytics.MediaAnalyticsTracker
import app.mediabrowser.ApiEnvironment
import app.mediabrowser.Brand
import app.mediabrowser.MediaBrowserTree
import app.player.events.PlayerConfiguration
import app.player.events.PlayerState2
import app.player.events.PlayerStateUpdate
import app.player.events.TrackerFactory
import app.player.events.TrackerRegistry
import app.player.media.MediaConnection
import app.player.media.PlayerController
import app.player.media.prepareOrPlayFromAudioConfig
import app.tracking.progress.ProgressTracker
import be.zaltator.mobile.lib.model.Env
import be.zaltator.player.audio.model.AudioConfiguration
import be.zaltator.player.core.MediaUri
import com.solletec.vrt.and.testing.MainScreen
import com.solletec.vrt.and.ui.MainActivity
import gemius.tracking.GemiusTracker
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Robolectric has no media session service, so these shadows carry controller calls to the
 * service's own session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowLinkedTransportControls::class, ShadowLinkedMediaController::class, ShadowLinkedMediaSession::class])
class PlayerServiceTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = MockWebServer()
    /**
     * Trackers append here while the test reads the list, so a copy-on-write list lets waitFor and
     * playing iterate without a ConcurrentModificationException.
     */
    private val events = CopyOnWriteArrayList<PlayerStateUpdate>()
    /**
     * Every player configuration gets a tracker that only appends its updates to events.
     */
    private val recorder = object : TrackerFactory {
        override fun createTracker(context: Context, configuration: PlayerConfiguration): (PlayerStateUpdate) -> Unit = { events += it }
    }

    /**
     * Builds a 44-byte RIFF header for 16-bit mono PCM at 8000 Hz followed by silent samples: the
     * byte rate is 8000 × 2 = 16000 and the block align is 2, and 60 seconds give 960000 data
     * bytes and a RIFF size of 36 + 960000 = 960036.
     */
    private fun wav(seconds: Int): Buffer {
        val rate = 8000
        val data = ByteArray(rate * 2 * seconds)
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + data.size).put("WAVE".toByteArray())
            .put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(data.size)
        return Buffer().write(header.array()).write(data)
    }

    private lateinit var serviceController: ServiceController<PlayerService>
    /**
     * The recorder plus the app's other trackers; the same instances are registered in setUp and
     * removed in tearDown.
     */
    private val trackers = listOf(recorder, ProgressTracker(context), GemiusTracker("gemius.example", "id", "audio"),
        MediaAnalyticsTracker("audio") { _, _ -> mapOf() })

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                return when {
                    path.startsWith("/media/tokens") -> MockResponse().setBody("""{"vrtPlayerToken":"tok","expirationDate":"2099-01-01T00:00:00Z"}""")
                    // This path is checked before the general videos prefix, so the missing
                    // reference gets the 404 error body.
                    path.startsWith("/media/videos/missing") -> MockResponse().setResponseCode(404).setBody("""{"code":"VIDEO_NOT_FOUND","message":"not found"}""")
                    path.startsWith("/media/videos/") -> {
                        // The media info for any reference points its mp3 target at that
                        // reference's WAV file on this server.
                        val ref = path.removePrefix("/media/videos/").substringBefore("?")
                        MockResponse().setBody("""{"title":"Title $ref","duration":60000,"targetUrls":[{"type":"mp3","url":"${server.url("/audio/$ref.wav")}"}]}""")
                    }
                    // The body is sent at 64000 bytes per second, four times the audio's
                    // 16000-byte rate, so the 60 seconds of audio arrive in about 15 seconds.
                    path.startsWith("/audio/") -> MockResponse().setHeader("Content-Type", "audio/wav").setBody(wav(60)).throttleBody(64000, 1, java.util.concurrent.TimeUnit.SECONDS)
                    // The catalog that the browse tree reads: one radio folder with two items
                    // whose media URIs name ref-one and ref-two.
                    path == "/catalog/sporza/items.json" -> MockResponse().setBody(
                        """[{"id":"radio","title":"Radio","children":[
                          {"id":"one","title":"Morning show","mediaUri":"vrtmediareference://ref-one"},
                          {"id":"two","title":"Evening show","mediaUri":"vrtmediareference://ref-two"}]}]""")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        // Trackers go into the global registry before the service is created.
        trackers.forEach(TrackerRegistry::registerTracker)
        // Catalog and media requests both go to this server; the catalog file is served under the
        // sporza path that goes with Brand.SPORZA.
        MediaBrowserTree.create(context, Brand.SPORZA, ApiEnvironment(server.url("/catalog/").toString()),
            Env.Local(server.url("/media/").toString()), mapOf())
        // Only create is called on the service; binding is set up by hand below.
        serviceController = Robolectric.buildService(PlayerService::class.java).create()
        // Robolectric answers a bind to PlayerService's component with this binder from onBind, so
        // MediaBrowserCompat and MediaConnection connect to the created service.
        shadowOf(context as android.app.Application).setComponentNameAndServiceForBindService(
            ComponentName(context, PlayerService::class.java),
            serviceController.get().onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)))
    }

    @After
    fun tearDown() {
        // Every global value set in setUp or by a test is cleared, so the next test starts without
        // stale trackers, connection or browser.
        TrackerRegistry.trackers.removeAll(trackers.toSet())
        PlayerController.connection = null
        PlayerController.audioBrowser = null
        serviceController.destroy()
        server.shutdown()
    }

    /**
     * Polls up to 1000 times, sleeping 10 ms and advancing the main looper by 10 ms each time,
     * about 10 seconds in all; on failure the message lists the recorded events, adding the state
     * class for StateUpdated.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(1000) {
            if (condition()) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        throw AssertionError("condition not met; events: ${events.map { it.javaClass.simpleName + (if (it is PlayerStateUpdate.StateUpdated) it.state.javaClass.simpleName else "") }}")
    }

    /**
     * The service's static instance; the !! fails the test if none is set.
     */
    private val service get() = PlayerService.instance!!
    /**
     * True when the service is playing and the latest StateUpdated event belongs to the reference,
     * since the play state alone would also match the item that played before.
     */
    private fun playing(ref: String) = service.playerState is PlayerState2.Play &&
        events.last { it is PlayerStateUpdate.StateUpdated }.configuration.streamId == ref
    /**
     * Builds a fresh controller on the service session's token at each call.
     */
    private fun controller() = MediaControllerCompat(context, service.sessionToken!!)

    @Test
    fun searchFromTheAppPlaysTheMatchingCatalogItem() {
        // MainActivity hands a MEDIA_PLAY_FROM_SEARCH query to PlayerController.search.
        MainScreen.launch(Intent(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH)
            .setClass(context, MainActivity::class.java).putExtra(SearchManager.QUERY, "Evening"))

        waitFor { playing("ref-two") }
        assertEquals("Evening show", service.metaData?.title)
        // 917 is the id of the service's foreground notification, and the later lookups use it.
        assertEquals(917, shadowOf(service).lastForegroundNotificationId)
        // a text missing from the session's metadata shows as empty, not as "null"
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(917)
        for (text in listOf(Notification.EXTRA_TITLE, Notification.EXTRA_TEXT)) {
            assertNotEquals("null", notification.extras.getCharSequence(text).toString())
        }
        assertTrue(events.any { it is PlayerStateUpdate.MetaDataUpdated })
        // Progress is saved under the media URI in this preferences file, and the save may come
        // after playback starts, hence the wait.
        val progress = context.getSharedPreferences("be.zaltator.player.lib.tracking.progress", Context.MODE_PRIVATE)
        waitFor { progress.contains("vrtmediareference://ref-two") }
    }

    @Test
    fun aSearchAfterAFailedConnectionPlaysThroughANewOne() {
        // A component with no service behind it, declared unbindable so that the connection to it
        // fails.
        val missing = ComponentName(context, "be.zaltator.player.audio.MissingService")
        shadowOf(context as android.app.Application).declareComponentUnbindable(missing)
        PlayerController.connection = MediaConnection(context, missing)
        // Idling lets the failed bind come back before the search.
        shadowOf(Looper.getMainLooper()).idle()

        // The search has to notice that the stored connection failed and play through a new
        // connection to the bound service.
        PlayerController.search(context, "Evening")
        waitFor { playing("ref-two") }
    }

    @Test
    fun browserClientBrowsesAndPlaysThenPauseSeekAndNext() {
        // Maps each parent id to the media ids last loaded for it.
        val children = mutableMapOf<String, List<String>>()
        // lateinit because the connection callback refers to the browser it is passed to.
        lateinit var browser: MediaBrowserCompat
        val subscription = object : MediaBrowserCompat.SubscriptionCallback() {
            override fun onChildrenLoaded(parentId: String, items: List<MediaBrowserCompat.MediaItem>) {
                children[parentId] = items.map { it.mediaId!! }
            }
        }
        browser = MediaBrowserCompat(context, ComponentName(context, PlayerService::class.java),
            object : MediaBrowserCompat.ConnectionCallback() {
                // Subscribing on connect loads the root's children into the map.
                override fun onConnected() = browser.subscribe(browser.root, subscription)
            }, null)
        browser.connect()
        waitFor { children["root_id"] == listOf("radio") }
        browser.subscribe("radio", subscription)
        waitFor { children["radio"] == listOf("one", "two") }

        // Plays through a controller on the browser's session token, the way a browser client
        // does.
        MediaControllerCompat(context, browser.sessionToken).transportControls.playFromMediaId("one", null)
        waitFor { playing("ref-one") }

        PlayerController.pause()
        waitFor { service.playerState is PlayerState2.Paused }
        // Seek takes seconds, so 12.5 becomes a player position of 12500 ms.
        PlayerController.seek(12.5)
        waitFor { position() == 12500L }
        PlayerController.play()
        waitFor { service.playerState is PlayerState2.Play }

        // The notification's "next" button plays the next item of the list.
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(917)
        // The notification's Next action is a PendingIntent; sending it moves from the first item
        // of the radio list to the second.
        notification.actions.first { it.title == "Next" }.actionIntent.send()
        waitFor { playing("ref-two") }
    }

    private fun position() = exoPlayer().currentPosition

    /**
     * The service's player is reached through its getPlayer method by reflection.
     */
    private fun exoPlayer() = PlayerService::class.java.getDeclaredMethod("getPlayer").let {
        it.isAccessible = true
        it.invoke(service) as com.google.android.exoplayer2.Player
    }

    @Test
    fun browseRootOnlyForAllowedCallers() {
        // The app's own package gets the browsable root.
        assertEquals("root_id", service.onGetRoot(context.packageName, 0, null).rootId)
        // Another caller gets the service's empty root, which has no children.
        assertEquals("empty", service.onGetRoot("com.example.other", 0, null).rootId)
    }

    @Test
    fun seekCommandsMoveThePosition() {
        // A configuration for ref-one without progress tracking settings.
        val config = AudioConfiguration(MediaUri.Vrt("ref-one"), env = Env.Local(server.url("/media/").toString()),
            progressConfig = null)
        controller().transportControls.prepareOrPlayFromAudioConfig(config, false)
        // A seek only takes effect as tested once the player has the media ready.
        waitFor { exoPlayer().playbackState == com.google.android.exoplayer2.Player.STATE_READY }
        // 1.7 s is truncated to whole seconds.
        controller().sendCommand("be.zaltator.audio.service.command.seekBy",
            Bundle().apply { putDouble("be.zaltator.audio.service.extra.seconds", 1.7) }, null)
        // From position 0, a seekBy of 1.7 moves to 1000 ms.
        waitFor { position() == 1000L }
        controller().sendCommand("be.zaltator.audio.service.command.seekToEnd", null, null)
        // seekToEnd lands within the last second of the 60-second file.
        waitFor { position() >= 59_000L }
    }

    @Test
    fun mediaInfoErrorReachesThePlayerEvents() {
        // Another item plays first, so the error arises while a session is already running.
        PlayerController.search(context, "Morning")
        waitFor { playing("ref-one") }
        val missing = AudioConfiguration(MediaUri.Vrt("missing"), env = Env.Local(server.url("/media/").toString()),
            progressConfig = null)
        // Plays a reference that the server answers with a 404 VIDEO_NOT_FOUND body.
        controller().transportControls.prepareOrPlayFromAudioConfig(missing, true)

        waitFor { events.any { it is PlayerStateUpdate.MediaError } }
        // The error carries the server's code and the configuration of the failed reference, not
        // of the item that played before.
        val error = events.first { it is PlayerStateUpdate.MediaError } as PlayerStateUpdate.MediaError
        assertEquals("VIDEO_NOT_FOUND", error.exception.errorCode)
        assertEquals("missing", error.configuration.streamId)
    }
}
