/*
 * Launches MainActivity through MainScreen with Play Services reported present, then checks where
 * it navigates. It covers the welcome screen on first start, and the page the web view loads for a
 * launch, a deep link or an article extra. It also covers ndl links handed to outside viewer apps,
 * and back steps through web history.
 */
package com.solletec.vrt.and.ui

import android.content.Intent
import android.net.Uri
import com.solletec.vrt.and.testing.MainScreen
import com.solletec.vrt.and.testing.MainScreen.app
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
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPlayServicesAvailable::class], instrumentedPackages = ["com.google.android.gms.common"])
class MainActivityTest {

    @Test
    fun firstStartOpensWelcomeAndLoadsTheHomePage() {
        // teaserSeen false takes the first-start path, which starts the welcome activity on top.
        val activity = launch(teaserSeen = false).get()
        assertEquals("com.solletec.vrt.and.ui.WelcomeActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        // startsWith leaves room for the appended query parameter, whose value the test does not
        // fix.
        assertTrue(shadowOf(activity.webView()).lastLoadedUrl.startsWith("https://app.example/nl.app/?adobe_mc="))
    }

    @Test
    fun deepLinkLoadsItsPage() {
        val activity = launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/nl.app/match/42"))).get()
        // With the teaser seen, a deep link starts no other activity.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(shadowOf(activity.webView()).lastLoadedUrl.startsWith("https://app.example/nl.app/match/42?adobe_mc="))
    }

    @Test
    fun articleUrlOfANewIntentLoadsItsPage() {
        val controller = launch()
        controller.newIntent(Intent(app, MainActivity::class.java).putExtra(MainActivity.ARTICLE_URL, "https://app.example/nl.app/artikel/7"))
        // Idling runs any main-looper work the new intent posted before the url is read.
        ShadowLooper.idleMainLooper()
        assertTrue(shadowOf(controller.get().webView()).lastLoadedUrl.startsWith("https://app.example/nl.app/artikel/7?"))
    }

    @Test
    fun ndlLinkGoesToTheOneAppThatOpensIt() {
        // The viewer claims a different host than the link, yet the started intent carries the
        // link's own URL and targets that one package, and the activity finishes.
        installViewer("com.example.ndl", "https", "ndl.broadcaster.example")
        val activity = launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/nl.app/live?ndl=true"))).get()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.example.ndl", started.component!!.packageName)
        assertEquals("https://app.example/nl.app/live?ndl=true", started.dataString)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun ndlLinkWithSeveralAppsShowsAChooser() {
        installViewer("com.example.ndl", "https", "ndl.broadcaster.example")
        installViewer("com.example.other", "https", "ndl.broadcaster.example")
        val activity = launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/nl.app/live?ndl=true"))).get()
        // With two matching viewers the app starts a chooser instead of picking one; its initial
        // intents hold a single entry.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Terug naar...", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        assertEquals(1, chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.size)
    }

    @Test
    fun backStepsThroughWebHistoryFirst() {
        val activity = launch().get()
        // The shadow keeps no real history, so canGoBack is forced true to reach the web-history
        // branch of back handling.
        shadowOf(activity.webView()).setCanGoBack(true)
        activity.onBackPressed()
        assertEquals(1, shadowOf(activity.webView()).goBackInvocations)
        // The web view consumes back, so the activity stays open.
        assertFalse(activity.isFinishing)
    }
}
