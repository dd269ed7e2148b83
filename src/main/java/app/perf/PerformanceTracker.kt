/*
 * Logs page-load milestones with the milliseconds since the last trackLoadStart, and only while
 * the PushSettings switch is on. loadStart is state shared by all calls. Before any
 * trackLoadStart, times count from boot. Each new load resets the clock for all later messages.
 */
package app.perf

import android.os.SystemClock
import android.util.Log
import app.version.update.PushSettings

/**
 * Logs how long the web pages take to load, only while performance logging is switched on.
 */
class PerformanceTracker(private val prefs: PushSettings) {
    private var loadStart = 0L

    private fun log(message: String) {
        if (prefs.isPerformanceLoggingEnabled) {
            Log.i(TAG, "${SystemClock.elapsedRealtime() - loadStart} ms: $message")
        }
    }

    fun trackLoadStart(url: String) {
        loadStart = SystemClock.elapsedRealtime()
        log("load start $url")
    }

    fun trackResolvedUrl(url: String) = log("resolved $url")

    fun trackLoadError(url: String?) = log("load error $url")

    fun trackNavigation(url: String) = log("navigation $url")

    fun trackLoadFinished(url: String?) = log("load finished $url")

    fun trackProgress(percentage: Int) = log("progress $percentage%")

    companion object {
        private const val TAG = "Performance"
    }
}
