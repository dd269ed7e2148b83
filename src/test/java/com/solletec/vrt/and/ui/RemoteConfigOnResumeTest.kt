/*
 * Runs the main screen against a MockWebServer that serves the remote config JSON, with Play
 * Services shadowed as available, and checks what onResume does with three configs. Each test
 * enqueues one response, launches the activity and waits until the fetched values are active. It
 * then checks three cases: the update dialog cannot be skipped below the minimum version, it can
 * be postponed below the preferred version, and an up-to-date app shows no dialog but stores and
 * loads the new base URL. The system property set in start and cleared in stop is what points
 * FirebaseRemoteConfig at this test's server.
 */
package com.solletec.vrt.and.ui

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.solletec.vrt.and.testing.MainScreen.app
import com.solletec.vrt.and.testing.MainScreen.idleUntil
import com.solletec.vrt.and.testing.MainScreen.launch
import com.solletec.vrt.and.testing.MainScreen.webView
import com.solletec.vrt.and.testing.ShadowPlayServicesAvailable
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.net.InetAddress

/** onResume fetches the remote config from a server on 127.0.0.1 and acts on it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPlayServicesAvailable::class], instrumentedPackages = ["com.google.android.gms.common"])
class RemoteConfigOnResumeTest {
    private val server = MockWebServer()

    @Before
    fun start() {
        // Port 0 lets the system pick a free port, and server.url only reflects that port after
        // start, so the property must be set after this line.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        System.setProperty(FirebaseRemoteConfig.URL_PROPERTY, server.url("/remote-config.json").toString())
    }

    @After
    fun stop() {
        // Clearing the property first means no later test in the same JVM inherits the URL of a
        // server that is about to shut down.
        System.clearProperty(FirebaseRemoteConfig.URL_PROPERTY)
        server.shutdown()
    }

    private fun resumeWith(json: String): MainActivity {
        // The response must be queued before launch because the fetch starts in onResume during
        // launch, and MockWebServer serves queued responses in order.
        server.enqueue(MockResponse().setBody(json))
        val activity = launch().get()
        // activated in the fetch's callback on the main thread, which then shows the dialog and loads the URL
        idleUntil { FirebaseRemoteConfig.getInstance().getString("preferred_version_message") == "Nieuwe versie" }
        return activity
    }

    /**
     * For example, config(min = 0, preferred = 300000000) yields min_supported_version 0 and
     * preferred_version 300000000, so only the preferred-version check can trigger, as the test
     * names expect.
     */
    private fun config(min: Int, preferred: Int, baseUrl: String = "https://app.example/nl.app/") =
        """{"min_supported_version": $min, "min_supported_version_message": "Niet meer ondersteund",
            "preferred_version": $preferred, "preferred_version_message": "Nieuwe versie", "base_url": "$baseUrl"}"""

    @Test
    fun belowTheMinimumVersionTheUpdateCannotBeSkipped() {
        resumeWith(config(min = 300000000, preferred = 300000000))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertFalse(shadowOf(dialog).isCancelable)
        assertEquals("Niet meer ondersteund", dialogMessage(dialog))
        // The negative button is the postpone action checked in the next test; here it is hidden,
        // so updating is the only way out.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown)
    }

    @Test
    fun belowThePreferredVersionTheUpdateCanBePostponed() {
        resumeWith(config(min = 0, preferred = 300000000))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(shadowOf(dialog).isCancelable)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Idling the main looper lets the dismiss triggered by the click run before isShowing is
        // read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun upToDateShowsNoDialogAndANewBaseUrlIsStoredAndLoaded() {
        val activity = resumeWith(config(min = 0, preferred = 0, baseUrl = "https://app.example/nl.app/v2/"))
        assertNull(ShadowDialog.getLatestDialog())
        // The new base URL is persisted as prodUrl, and the page is then loaded from it with an
        // adobe_mc query appended.
        assertEquals("https://app.example/nl.app/v2/", app.di.sharedPrefs.prodUrl)
        assertTrue(shadowOf(activity.webView()).lastLoadedUrl.startsWith("https://app.example/nl.app/v2/?adobe_mc="))
    }

    private fun dialogMessage(dialog: AlertDialog) =
        dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()
}
