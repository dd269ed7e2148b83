/*
 * Launches the main screen under Robolectric with no Play Services shadow configured and checks
 * that the app is blocked. A dialog is showing, it cannot be cancelled, and the web view has never
 * been asked to load a page.
 */
package com.solletec.vrt.and.ui

import com.solletec.vrt.and.testing.MainScreen.launch
import com.solletec.vrt.and.testing.MainScreen.webView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Robolectric has no Play Services: the gate holds the app until they are installed. */
@RunWith(RobolectricTestRunner::class)
class PlayServicesGateTest {
    @Test
    fun withoutPlayServicesADialogThatCannotBeCancelledShowsAndNoPageLoads() {
        val activity = launch().get()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // If isCancelable is false, back presses and taps outside cannot dismiss the dialog, so
        // the user cannot get past the gate without installing Play Services.
        assertFalse(shadowOf(dialog).isCancelable)
        assertNull(shadowOf(activity.webView()).lastLoadedUrl)
    }
}
