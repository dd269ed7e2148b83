/*
 * Exercises the registration worker against a MockWebServer standing in for the registration
 * endpoint. One test enqueues it through a test WorkManager; the others call doWork directly. The
 * store's topics decide whether a request is sent at all, and the store's last report is read back
 * to see what the worker recorded. JUnit creates a fresh instance for each test, so init points
 * the endpoint back at the server even after a test has cleared it.
 */
package be.zaltator.vrt_push_gateway

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import be.zaltator.vrt_push_gateway.services.RegisterWorker
import gateway.GatewayConfig
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import registration.RegistrationStore

@RunWith(RobolectricTestRunner::class)
class RegisterWorkerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = MockWebServer().apply { start() }
    private val store = RegistrationStore.get(context)

    init {
        GatewayConfig.registrationEndpoint = server.url("/register").toString()
    }

    /**
     * Builds the worker outside WorkManager and blocks until doWork returns, so tests compare its
     * Result directly.
     */
    private fun runWorker() = runBlocking { TestListenableWorkerBuilder<RegisterWorker>(context).build().doWork() }

    @Test
    fun enqueuedWorkerPostsTokenAndTopics() {
        // Only this test enqueues work, so only it needs the test WorkManager. The synchronous
        // executor runs the work without a background pool.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        store.topics = setOf("cycling")
        server.enqueue(MockResponse())

        val request = OneTimeWorkRequestBuilder<RegisterWorker>().build()
        val workManager = WorkManager.getInstance(context)
        workManager.enqueue(request)

        val posted = server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS)!!.body.readUtf8()
        // The token varies, so the regex only demands a non-empty quoted fcm value, an empty
        // analyticsTokens object and the stored topic.
        assertTrue(posted, posted.matches(Regex("""\{"pushTokens":\{"fcm":"[^"]+"},"platform":"android","analyticsTokens":\{},"topics":\["cycling"]}""")))
        var info = workManager.getWorkInfoById(request.id).get()
        // Polls up to 50 times at 100 ms, about five seconds, for a finished state.
        for (i in 0 until 50) {
            if (info!!.state.isFinished) break
            Thread.sleep(100)
            info = workManager.getWorkInfoById(request.id).get()
        }
        assertEquals(WorkInfo.State.SUCCEEDED, info!!.state)
        assertTrue(store.lastReport!!.contains("success: true"))
    }

    @Test
    fun failingGatewayAsksForRetry() {
        store.topics = setOf("cycling")
        server.enqueue(MockResponse().setResponseCode(500))
        assertEquals(ListenableWorker.Result.retry(), runWorker())
    }

    @Test
    fun noTopicsFailsAndReportsWhy() {
        assertEquals(ListenableWorker.Result.failure(), runWorker())
        assertTrue(store.lastReport!!.contains("Not executed because no groups"))
        assertEquals(0, server.requestCount)
    }

    @Test
    fun noEndpointStopsBeforeTheStore() {
        GatewayConfig.registrationEndpoint = null
        // With no endpoint the worker throws before touching the store, so no report is left.
        assertThrows(IllegalArgumentException::class.java) { runWorker() }
        assertNull(store.lastReport)
    }
}
