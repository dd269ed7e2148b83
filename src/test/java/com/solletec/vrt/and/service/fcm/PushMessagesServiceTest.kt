/*
 * Hands push intents to PushMessagesService through handleIntent, then inspects the shadow
 * notification manager, the tap intent and the job scheduler. Each test starts a MockWebServer on
 * a local port with one empty response queued for the arrival ping, and redirects the call-home
 * string to it before anything is delivered. A message is shown and pinged only when a group is
 * enabled and its data parses; a new token clears the stored one and schedules job 1.
 */
package com.solletec.vrt.and.service.fcm

import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.solletec.vrt.and.App
import com.solletec.vrt.and.R
import com.solletec.vrt.and.ui.MainActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.util.concurrent.TimeUnit

/** A push message delivered to the service as Firebase delivers it (the RECEIVE intent). */
@RunWith(RobolectricTestRunner::class)
class PushMessagesServiceTest {
    private val server = MockWebServer()
    private val app: App get() = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each read reflects the notifications posted up to that moment.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Before
    fun start() {
        // Port 0 lets the system choose a free port, which server.url then reports.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        server.enqueue(MockResponse())
        pointCallHomeAt(server.url("/").toString())
    }

    @After
    fun stop() = server.shutdown()

    /** The arrival ping goes to the environment's call-home URL, a string resource: here it names the server. */
    private fun pointCallHomeAt(url: String) {
        val base = app.baseContext
        // Reads the base context's private mResources field by reflection, so this only works
        // while that field exists under that name.
        val field = base.javaClass.getDeclaredField("mResources").apply { isAccessible = true }
        val res = field.get(base) as Resources
        @Suppress("DEPRECATION")
        field.set(base, object : Resources(res.assets, res.displayMetrics, res.configuration) {
            override fun getString(id: Int): String = if (id == R.string.call_home_prod_url) url else super.getString(id)
        })
    }

    private fun deliver(message: String, data: String) {
        // create() runs the service's onCreate before any intent reaches it.
        val service = Robolectric.buildService(PushMessagesService::class.java).create().get()
        val extras = Bundle().apply { putString("message", message); putString("data", data) }
        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(extras))
    }

    // the preview is a 4x3 PNG; the image server is a closed port here, so the preview stays
    private val article = """{"id": "a42", "articleUrl": "https://app.example/nl.app/artikel/a42", "image": "//127.0.0.1:1/width640/a42.jpg",
        "imageBase64": "iVBORw0KGgoAAAANSUhEUgAAAAQAAAADCAIAAAA7ljmRAAAAEElEQVR4nGM4IScHRww4OQD1xwwxB+utmQAAAABJRU5ErkJggg==",
        "tag": "Voetbal", "timestamp": 1718000000}"""

    @Test
    fun aMessageIsShownAsANotificationThatOpensTheArticleAndItsArrivalIsPinged() {
        app.di.sharedPrefs.setGroupEnabled("sporza.group.algemeen", true)
        deliver("Voetbal: Goal in Brugge!", article)

        // single() fails unless exactly one notification was posted.
        val notification = notifications.single()
        assertEquals("Voetbal", notification.extras.getString(Notification.EXTRA_TITLE))
        // The title equals both the tag and the message's leading word; text and big text hold the
        // rest of the message after the colon and space.
        assertEquals("Goal in Brugge!", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("Goal in Brugge!", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString())
        assertEquals("GENERAL_NEW", notification.channelId)
        val channel = (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotificationChannel("GENERAL_NEW")
        assertEquals("android.resource://com.solletec.vrt.and/raw/sporza_notification", channel.sound.toString())
        assertEquals(R.layout.notif_article_full, notification.bigContentView.layoutId)
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        assertEquals("https://app.example/nl.app/artikel/a42", tap.getStringExtra(MainActivity.ARTICLE_URL))

        // Waits up to five seconds for the ping, whose path ends with the data's id and timestamp.
        val ping = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("GET", ping.method)
        assertEquals("/sporza/push/arrived/article/article/a42/1718000000", ping.path)
    }

    @Test
    fun aNewTokenSchedulesTheRegisterJobAgain() {
        app.di.sharedPrefs.setGroupEnabled("sporza.group.algemeen", true)
        app.di.sharedPrefs.setPushToken("old-token")
        val service = Robolectric.buildService(PushMessagesService::class.java).create().get()
        // The NEW_TOKEN intent carries the fresh token as an extra. The stored token ends up
        // cleared rather than replaced, and the pending job 1 is what registers again.
        service.handleIntent(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "new-token"))

        assertNull(app.di.sharedPrefs.pushToken)
        val jobs = (app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).allPendingJobs
        assertEquals(listOf(1), jobs.map { it.id })
    }

    @Test
    fun withNoGroupEnabledNothingIsShownOrPinged() {
        deliver("Voetbal: Goal in Brugge!", article)

        assertTrue(notifications.isEmpty())
        // A null after 300 ms shows no ping reached the server; the queued response stays unused.
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS))
    }

    @Test
    fun badJsonIsIgnored() {
        app.di.sharedPrefs.setGroupEnabled("sporza.group.algemeen", true)
        // Malformed data gives no notification and no ping, and no exception escapes handleIntent,
        // or the test would fail.
        deliver("Voetbal: Goal in Brugge!", "{not json")

        assertTrue(notifications.isEmpty())
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS))
    }
}
