/*
 * Robolectric tests that start SettingsActivity from an Intent and inspect the preference fragment
 * shown in R.id.content. open() drives the activity to the resumed state and adds the
 * "openTechnicalDetails" extra only when one is given; fragment() and pref() then find the current
 * fragment and a preference by the key held in a string resource. The tests share the
 * application's di.sharedPrefs, which the assertions read after the screen acts. PushGroupsServer
 * answers the screen's push-group request, and idleUntil waits for asynchronous loading and
 * fragment changes to finish.
 */
package com.solletec.vrt.and.ui.settings

import android.app.job.JobScheduler
import android.content.Intent
import android.provider.Settings
import androidx.preference.CheckBoxPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import androidx.test.core.app.ApplicationProvider
import app.api.env.EnvironmentConfig
import app.settings.notifications.NotificationSettingsFragment
import app.settings.notifications.TechnicalDetailsFragment
import com.solletec.vrt.and.App
import com.solletec.vrt.and.R
import com.solletec.vrt.and.ui.PushGroupsServer
import com.solletec.vrt.and.ui.PushGroupsServer.Companion.idleUntil
import com.google.firebase.provider.FirebaseInitProvider
import io.reactivex.plugins.RxJavaPlugins
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    /**
     * setup() runs create, start and resume. With extra null the intent carries no extra at all,
     * which is not the same as carrying false.
     */
    private fun open(extra: Boolean? = null) = Robolectric.buildActivity(SettingsActivity::class.java,
        Intent(app, SettingsActivity::class.java).apply { extra?.let { putExtra("openTechnicalDetails", it) } }).setup()

    private fun SettingsActivity.fragment() = supportFragmentManager.findFragmentById(R.id.content) as PreferenceFragmentCompat
    /**
     * The !! makes a missing key fail here with a NullPointerException, not later in an assertion.
     */
    private fun <T : Preference> SettingsActivity.pref(key: Int) = fragment().findPreference<T>(getString(key))!!

    @Test
    fun notificationSettingsSelectAllAndLeavingRenewsTheToken() {
        // Created before open() so the server is already in place when the screen starts loading
        // its groups.
        PushGroupsServer()
        // A stored token gives the pause step below something to clear, so hasPushToken turning
        // false shows that leaving the screen removed it.
        app.di.sharedPrefs.setPushToken("old-token")
        val controller = open()
        val activity = controller.get()
        assertEquals(activity.getString(R.string.settings_title), activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar_basic).title)
        assertTrue(activity.fragment() is NotificationSettingsFragment)
        assertEquals("21.06.02 (211531152)", activity.pref<Preference>(R.string.about_key_build_version).summary)

        // The loading preference stays until the groups arrive, so its removal marks the end of
        // loading.
        idleUntil { activity.fragment().findPreference<Preference>(activity.getString(R.string.settings_push_notifications_loading_key)) == null }
        val sports = activity.pref<PushGroupsPreferenceCategory>(R.string.settings_push_notifications_prefgroup_sports)
        // Index 0 of the sports category is the select-all switch, as the title check confirms;
        // index 1 is the first group's checkbox.
        val selectAll = sports.getPreference(0) as SwitchPreferenceCompat
        assertEquals(activity.getString(R.string.settings_push_notifications_select_all), selectAll.title)
        assertFalse(selectAll.isChecked)
        selectAll.performClick()
        // Compared as a set, so the order in which the groups are stored does not matter.
        assertEquals(setOf("voetbal", "wielrennen.tour", "wielrennen.giro"), app.di.sharedPrefs.enabledGroupNames.toSet())
        assertTrue((sports.getPreference(1) as CheckBoxPreference).isChecked)

        // Pausing stands for leaving the screen. single() fails if zero or several jobs are
        // pending, so exactly one job with id 1 must be scheduled.
        controller.pause()
        assertFalse(app.di.sharedPrefs.hasPushToken)
        assertEquals(1, app.getSystemService(JobScheduler::class.java).allPendingJobs.single().id)
    }

    @Test
    fun backendErrorLeavesTheScreenUsable() {
        val uncaught = mutableListOf<Throwable>()
        // Rx errors that no subscriber handles go to this global handler, so they are collected
        // here instead of being thrown.
        RxJavaPlugins.setErrorHandler { uncaught += it }
        // the platform starts the manifest's FirebaseInitProvider (Robolectric leaves providers to the test)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.solletec.vrt.and.firebaseinitprovider")
        val backend = PushGroupsServer(MockResponse().setResponseCode(500))
        val activity = open().get()
        // takeRequest blocks until the screen's request reaches the server. The fixed sleep then
        // gives the failed response time to be posted before the main looper is idled.
        backend.server.takeRequest()
        Thread.sleep(300)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Reset before asserting, so a failed assertion does not leave the collecting handler
        // installed.
        RxJavaPlugins.reset()
        assertEquals(listOf<Throwable>(), uncaught)
        // After the 500 response the loading preference is still shown, so the screen was not torn
        // down.
        assertNotNull(activity.pref<Preference>(R.string.settings_push_notifications_loading_key))

        activity.pref<Preference>(R.string.settings_push_notifications_advanced_key).performClick()
        // Robolectric records the started intent without launching anything, so its action and
        // channel extra can be read back.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, next.action)
        assertEquals("GENERAL_NEW", next.getStringExtra(Settings.EXTRA_CHANNEL_ID))

        activity.pref<Preference>(R.string.about_key_tech_details).performClick()
        idleUntil { activity.fragment() is TechnicalDetailsFragment }
    }

    @Test
    fun technicalDetailsByExtraStoresTheEnvironment() {
        val activity = open(extra = true).get()
        // The environment preference is looked up by a literal key, not by a string resource.
        val env = activity.fragment().findPreference<ListPreference>("env_key")!!
        assertEquals("1", env.value)
        // callChangeListener only runs the change listener and does not set the value. The
        // assertion therefore checks that the listener itself stores "2" as the Staging
        // environment.
        env.callChangeListener("2")
        assertEquals(EnvironmentConfig.Staging, app.di.sharedPrefs.apiEnvironment)
    }
}
