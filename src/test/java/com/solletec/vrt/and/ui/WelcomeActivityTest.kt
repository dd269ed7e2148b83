/*
 * Drives the welcome screen end to end against a PushGroupsServer backend. The test waits for the
 * push groups to load and checks how they are split into a general and a sports category. It then
 * ticks a group, opens and leaves a group with sub-groups, and finally pauses and closes the
 * activity. The backend field is built with the test instance, so its constructor has already
 * pointed the staging environment at the mock server before the activity exists. Each wait uses
 * idleUntil because the groups arrive from a background thread.
 */
package com.solletec.vrt.and.ui

import android.app.job.JobScheduler
import android.content.Intent
import android.text.Spanned
import androidx.preference.CheckBoxPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.test.core.app.ApplicationProvider
import app.settings.notifications.PushSubGroupsFragment
import com.solletec.vrt.and.App
import com.solletec.vrt.and.R
import com.solletec.vrt.and.ui.PushGroupsServer.Companion.idleUntil
import com.solletec.vrt.and.ui.settings.PushGroupsPreferenceCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val backend = PushGroupsServer()

    @Test
    fun welcomeShowsTheGroupsOpensSubGroupsAndStoresTheChoice() {
        val controller = Robolectric.buildActivity(WelcomeActivity::class.java, Intent(app, WelcomeActivity::class.java)).setup()
        val activity = controller.get()
        fun fragment() = activity.supportFragmentManager.findFragmentById(R.id.content) as PreferenceFragmentCompat
        fun category(key: Int) = fragment().findPreference<PushGroupsPreferenceCategory>(app.getString(key))!!

        // The loading preference is gone once the groups are shown, so its absence marks the end
        // of the fetch.
        idleUntil { fragment().findPreference<androidx.preference.Preference>(app.getString(R.string.settings_push_notifications_loading_key)) == null }
        // takeRequest returns the first recorded request, so this checks the path of the single
        // groups request.
        assertEquals("/bff/data/sporza-app/config/pushgroups.json", backend.server.takeRequest().path)
        assertTrue(app.di.sharedPrefs.isTeaserEnabled)
        val general = category(R.string.settings_push_notifications_prefgroup_general)
        // Only Algemeen has general set to true in GROUPS, so it alone lands in the general
        // category, and the other two follow in JSON order under sports.
        assertEquals(listOf("Algemeen"), (0 until general.preferenceCount).map { general.getPreference(it).title.toString() })
        val sports = category(R.string.settings_push_notifications_prefgroup_sports)
        assertEquals(listOf("Voetbal", "Wielrennen"), (0 until sports.preferenceCount).map { sports.getPreference(it).title.toString() })
        assertTrue(sports.getPreference(0).title is Spanned)

        // a checkbox stores its key
        (sports.getPreference(0) as CheckBoxPreference).performClick()
        // The stored value is the group id, voetbal, not its displayed name.
        assertEquals(listOf("voetbal"), app.di.sharedPrefs.enabledGroupNames)

        // a group with sub-groups opens them; back returns to the list
        sports.getPreference(1).performClick()
        idleUntil { fragment() is PushSubGroupsFragment }
        val sub = fragment().findPreference<PushGroupsPreferenceCategory>(app.getString(R.string.settings_push_notifications_prefgroup_sports))!!
        // Wielrennen has a null id plus sub-groups, so clicking it opens PushSubGroupsFragment
        // titled with its name and listing Tour first.
        assertEquals("Wielrennen", sub.title)
        assertEquals("Tour", sub.getPreference(0).title)
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { fragment() is WelcomeActivity.PushNotificationsFragment5 }

        // leaving reschedules the push jobs: a group is on and the token is renewed, so the register job is pending
        controller.pause()
        // single() throws unless exactly one job is pending, so this also proves that no other
        // push job is left scheduled.
        assertEquals(1, app.getSystemService(JobScheduler::class.java).allPendingJobs.single().id)
        // The close button finishes the activity, and afterwards no push token is expected to be
        // stored.
        activity.findViewById<android.view.View>(R.id.close_button).performClick()
        assertTrue(activity.isFinishing)
        assertNull(app.di.sharedPrefs.pushToken)
    }
}
