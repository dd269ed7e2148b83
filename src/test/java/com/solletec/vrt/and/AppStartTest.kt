/*
 * Checks what App's start-up leaves behind: the notification channel, the default API environment
 * and no pending jobs. After a second onCreate over seeded preferences, it checks the group
 * migration and the token re-registration.
 */
package com.solletec.vrt.and

import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun appStartCreatesTheChannelAndTheServices() {
        val channel = app.getSystemService(NotificationManager::class.java).getNotificationChannel("GENERAL_NEW")
        assertEquals(app.getString(R.string.notification_channel_name), channel.name)
        assertEquals("https://app.example/nl.app/", app.di.sharedPrefs.apiEnvironment.url)
        assertTrue(app.getSystemService(JobScheduler::class.java).allPendingJobs.isEmpty())
    }

    @Test
    fun appStartMigratesTheOldGeneralGroupAndRegistersTheToken() {
        val prefs = app.di.sharedPrefs
        // commit writes synchronously, so the old group key and token are in place before onCreate
        // reads them.
        prefs.preferences.edit().putBoolean(prefs.groupKeyPrefix + "sporza.group.general", true)
            .putString("push_token", "old-token").commit()

        // Robolectric already ran onCreate when it created the application; this second run is the
        // one that sees the seeded values.
        app.onCreate()

        assertEquals(listOf("sporza.group.algemeen"), app.di.sharedPrefs.enabledGroupNames)
        assertFalse(app.di.sharedPrefs.hasPushToken)
        // single() also requires exactly one pending job; id 1 is the register job, as
        // JobServiceTest runs it.
        assertEquals(1, app.getSystemService(JobScheduler::class.java).allPendingJobs.single().id)
    }
}
