package com.solletec.vrt.and.testing

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.solletec.vrt.and.App
import com.solletec.vrt.and.R
import com.solletec.vrt.and.ui.MainActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/** Starts the main screen as the launcher does, with the welcome teaser already seen. */
object MainScreen {
    val app: App get() = ApplicationProvider.getApplicationContext()

    fun launch(intent: Intent = Intent(app, MainActivity::class.java), teaserSeen: Boolean = true): ActivityController<MainActivity> {
        // The handler is global and not reset here, so IO work runs on the calling thread after
        // launch returns too.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        app.di.sharedPrefs.isTeaserEnabled = teaserSeen
        // setup drives the activity to resumed; idling then runs what it posted while starting.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { ShadowLooper.idleMainLooper() }
    }

    fun MainActivity.webView(): WebView = findViewById<WebView>(R.id.webView)!!

    /** Lets another app answer VIEW intents for [scheme]://[host]. */
    fun installViewer(packageName: String, scheme: String, host: String? = null) {
        val component = ComponentName(packageName, "$packageName.ViewActivity")
        val pm = shadowOf(app.packageManager)
        pm.addActivityIfNotPresent(component)
        pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
            // The DEFAULT category lets startActivity resolve an implicit VIEW intent here; a null
            // port accepts any port.
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme(scheme)
            if (host != null) addDataAuthority(host, null)
        })
    }

    /** Runs the main looper until [done], while work on other threads (a fetch) finishes. */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        // Stops after five seconds without failing, so callers assert the condition themselves.
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
    }
}
