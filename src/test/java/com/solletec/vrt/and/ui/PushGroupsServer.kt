package com.solletec.vrt.and.ui

import android.os.Looper
import app.api.env.EnvironmentConfig
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.robolectric.Shadows.shadowOf

/** A push-groups backend on 127.0.0.1; the staging environment's backend setting points the app at it. */
class PushGroupsServer(response: MockResponse = MockResponse().setBody(GROUPS)) {
    val server = MockWebServer().apply { enqueue(response); start() }

    init {
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
            .putInt("env_key", EnvironmentConfig.Stage.STAG.id)
            .commit()
        EnvironmentConfig.Staging.bffUrl = server.url("").toString().removeSuffix("/")
    }

    companion object {
        const val GROUPS = """{"groups":[
            {"id":"sporza.group.algemeen","name":"Algemeen","general":true},
            {"id":"voetbal","name":"Voetbal"},
            {"id":null,"name":"Wielrennen","groups":[{"id":"wielrennen.tour","name":"Tour"},{"id":"wielrennen.giro","name":"Giro"}]}
        ]}"""

        /** Runs the main looper until the condition holds (the groups arrive from a background thread). */
        fun idleUntil(condition: () -> Boolean) {
            repeat(100) {
                shadowOf(Looper.getMainLooper()).idle()
                if (condition()) return
                Thread.sleep(50)
            }
            throw AssertionError("condition not met")
        }
    }
}
