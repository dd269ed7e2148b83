/*
 * Runs the consent popup activities under Robolectric with a fixed staging configuration and
 * checks the popup's timing, what its buttons do and the consents kept in ConsentsHelper's shared
 * store. Activities are built from the intents ConsentsHelper hands out, and a consent request
 * hangs a suspended coroutine on ConsentsHelper.pendingResult for the activity to resume. The
 * store's replay cache is shared by all tests, so its contents carry over unless reset.
 */
package be.zaltator.consents

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import be.zaltator.consents.internal.R
import be.zaltator.consents.internal.SourcePointConfigValues
import com.lorrefen.cmplibrary.data.network.util.CampaignsEnv
import com.lorrefen.cmplibrary.exception.CampaignType
import com.lorrefen.cmplibrary.model.MessageLanguage
import java.time.Duration
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import o6.ConsentsHelper
import o6.Purpose
import o6.VendorId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ConsentsPopupActivityTest {
  private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
  /**
   * Fixed configuration values; of these only the privacy manager id pm-7 is looked for in the
   * screen text.
   */
  private val config = SourcePointConfigValues(1, 2, "app.example", CampaignsEnv.STAGE, MessageLanguage.DUTCH, CampaignType.GDPR, "pm-7")

  @Suppress("UNCHECKED_CAST")
  private fun start(intent: Intent): Activity {
    val cls = Class.forName(intent.component!!.className) as Class<Activity>
    val activity = Robolectric.buildActivity(cls, intent).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return activity
  }

  /**
   * All popup content hangs under this container; its first child holds the message text and the
   * buttons.
   */
  private fun popup(activity: Activity) = activity.findViewById<ViewGroup>(R.id.popup_container)

  private fun click(activity: Activity, label: String) {
    // Looks among the direct children of that first child for a button with exactly this label;
    // first throws NoSuchElementException when none matches.
    val view = popup(activity).getChildAt(0) as ViewGroup
    (0 until view.childCount).map { view.getChildAt(it) }.first { it is Button && it.text == label }.performClick()
    shadowOf(Looper.getMainLooper()).idle()
  }

  /**
   * The coroutine starts and suspends first, so pendingResult is set before the activity that
   * resumes it exists; the idle lets async run up to the suspension. Returns the activity and the
   * result to inspect.
   */
  private fun requestConsent(vendor: String, vararg purposes: String): Pair<Activity, Deferred<Boolean>> {
    val result = MainScope().async { suspendCancellableCoroutine<Boolean> { ConsentsHelper.pendingResult = it } }
    shadowOf(Looper.getMainLooper()).idle()
    val intent = ConsentsHelper.requestConsentIntent(context, VendorId(vendor), purposes.map { Purpose(it) }, config)
    return start(intent) to result
  }

  @Test
  fun firstLayerShowsTheMessageAfterTheDelayAndFinishesWithTheAnswer() {
    // Clears what earlier tests stored, so the count below sees only this test's answer.
    ConsentsHelper.consentStore.resetReplayCache()
    val activity = start(ConsentsHelper.firstLayerIntent(context, config))
    // The popup is present but invisible at first and shows after two seconds of looper time.
    assertEquals(View.INVISIBLE, popup(activity).visibility)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    assertEquals(View.VISIBLE, popup(activity).visibility)

    click(activity, "Accept all")

    assertTrue(activity.isFinishing)
    // After the reset, accepting the first layer stores exactly one consent.
    assertEquals(1, ConsentsHelper.consentStore.replayCache.size)
  }

  @Test
  fun privacyManagerOpensOnItsTab() {
    val activity = start(ConsentsHelper.privacyManagerIntent(context, config))
    // The first view of the popup content is a text naming the privacy manager and its tab.
    val text = ((popup(activity).getChildAt(0) as ViewGroup).getChildAt(0) as TextView).text.toString()
    assertTrue(text, text.contains("pm-7") && text.contains("GDPR DEFAULT"))
  }

  @Test
  fun customConsentResumesThePendingResultAndEmitsTheConsent() {
    val (activity, result) = requestConsent("vendor-1", "p1", "p2")
    click(activity, "Accept all") // the first layer comes first

    // getCompleted throws IllegalStateException unless the result is done, so this also checks
    // that the click resumed it within the idle.
    assertTrue(result.getCompleted())
    assertTrue(activity.isFinishing)
    val consent = ConsentsHelper.consentStore.replayCache.last()
    // Accepting all grants every requested purpose to the vendor.
    assertEquals(mapOf("p1" to true, "p2" to true), consent!!.gdpr!!.consent.grants["vendor-1"]!!.purposeGrants)
  }

  @Test
  fun vendorWithARejectedPurposeIsNotGranted() {
    // First both purposes are granted, then everything is rejected in the privacy manager, which
    // overrides that grant.
    requestConsent("vendor-1", "p1", "p2").first.let { click(it, "Accept all") }
    click(start(ConsentsHelper.privacyManagerIntent(context, config)), "Reject all")

    val (activity, result) = requestConsent("vendor-1", "p1")

    // With a rejected purpose the request finishes at once with false, without a click.
    assertFalse(result.getCompleted())
    assertTrue(activity.isFinishing)
  }
}
