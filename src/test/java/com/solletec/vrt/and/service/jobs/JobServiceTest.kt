package com.solletec.vrt.and.service.jobs

import android.app.job.JobParameters
import androidx.test.core.app.ApplicationProvider
import app.api.env.EnvironmentConfig
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonParser
import com.solletec.vrt.and.App
import com.solletec.vrt.and.R
import com.solletec.vrt.and.testing.ShadowPlayServicesAvailable
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.util.concurrent.TimeUnit

/** The token jobs as the system runs them (job 1 registers, job 2 deletes), against a backend on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class JobServiceTest {
    private val server = MockWebServer()
    private val app: App get() = ApplicationProvider.getApplicationContext()
    private val settings get() = app.di.sharedPrefs
    /**
     * The app's sender id resource, so the test can fetch the same token the register job sends.
     */
    private val sender get() = app.getString(R.string.gcm_defaultSenderId)

    @Before
    fun start() {
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        // The trailing slash is dropped so that, with the path the app adds, the request arrives
        // as /bff/register, which the test asserts.
        EnvironmentConfig.Staging.bffUrl = server.url("/").toString().removeSuffix("/")
        // Selects staging through the stored environment key, so the app reads the server URL set
        // above.
        settings.preferences.edit().putInt("env_key", EnvironmentConfig.Stage.STAG.id).commit()
    }

    @After
    fun stop() = server.shutdown()

    private fun runJob(id: Int): Pair<JobService, Boolean> {
        val service = Robolectric.buildService(JobService::class.java).create().get()
        // Only the job id carries a value, so the two jobs differ by id alone.
        val params = JobParameters(null, null, id, null, null, null, 0, false, false, false, null, null, null)
        // True from onStartJob means the work continues after the call and ends with jobFinished,
        // which awaitFinished watches for.
        return service to service.onStartJob(params)
    }

    private fun JobService.awaitFinished() {
        val end = System.currentTimeMillis() + 5000
        // Polls every 10 ms for up to five seconds, then returns without failing and leaves the
        // following assertions to show a timeout.
        while (!shadowOf(this).isJobFinished && System.currentTimeMillis() < end) Thread.sleep(10)
    }

    @Test
    @Config(shadows = [ShadowPlayServicesAvailable::class], instrumentedPackages = ["com.google.android.gms.common"])
    fun theRegisterJobPostsTheTokenAndEnabledGroupsAndStoresTheToken() {
        settings.setGroupEnabled("sporza.group.algemeen", true)
        settings.setGroupEnabled("sporza.group.wielrennen", true)
        settings.setGroupEnabled("sporza.group.voetbal", false)
        server.enqueue(MockResponse().setBody("{}"))

        val (service, started) = runJob(1)
        // The request is taken before waiting on the job, so the POST must reach the server within
        // five seconds.
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        service.awaitFinished()

        val token = FirebaseInstanceId.getInstance().getToken(sender, FirebaseMessaging.INSTANCE_ID_SCOPE)
        assert(started)
        assertEquals("POST", request.method)
        assertEquals("/bff/register", request.path)
        val body = JsonParser.parseString(request.body.readUtf8()).asJsonObject
        assertEquals(token, body["token"].asJsonObject["fcm"].asString)
        assertEquals(FirebaseInstanceId.getInstance().id, body["token"].asJsonObject["deviceId"].asString)
        // Compared as sets, so channel order is free, but the disabled group must be absent.
        assertEquals(setOf("sporza.group.algemeen", "sporza.group.wielrennen"), body["channels"].asJsonArray.map { it.asString }.toSet())
        assertEquals(token, settings.pushToken)
        assertFalse(shadowOf(service).isRescheduleNeeded)
    }

    @Test
    @Config(shadows = [ShadowPlayServicesAvailable::class], instrumentedPackages = ["com.google.android.gms.common"])
    fun theDeleteJobDeletesAndClearsTheToken() {
        val old = FirebaseInstanceId.getInstance().getToken(sender, FirebaseMessaging.INSTANCE_ID_SCOPE)
        settings.setPushToken(old)

        val (service, started) = runJob(2)
        service.awaitFinished()

        assert(started)
        assertNull(settings.pushToken)
        // A token fetched afterwards differs from the old one, showing the job deleted it rather
        // than only clearing the stored copy.
        assertNotEquals(old, FirebaseInstanceId.getInstance().getToken(sender, FirebaseMessaging.INSTANCE_ID_SCOPE))
        assertFalse(shadowOf(service).isRescheduleNeeded)
    }

    @Test
    fun withoutPlayServicesTheJobsAreSkipped() {
        settings.setGroupEnabled("sporza.group.algemeen", true)
        settings.setPushToken("kept")

        // Without the shadow, Robolectric reports no Play Services, so both jobs return false and
        // do nothing.
        assertFalse(runJob(1).second)
        assertFalse(runJob(2).second)
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS))
        assertEquals("kept", settings.pushToken)
    }
}
