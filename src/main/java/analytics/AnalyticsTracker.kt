/*
 * Writes the login library's analytics to the Android log. Screen views are info lines and errors
 * are warning lines. The id last passed to trackUserId is added to every later screen line.
 */
package analytics

import android.util.Log
import be.zaltator.login.core.model.EbaEvent

/** Screens of the login flow that are tracked when shown. */
enum class AnalyticsEvent { LOGIN, FORGOT_PASSWORD, LINK_ACCOUNTS, PASSWORD_WAS_RESET, REGISTRATION }

/**
 * The login library's analytics: screen views, events the login pages send, errors and the user id
 * of the login, written to the log under the tag `VrtLoginAnalytics`.
 */
object AnalyticsTracker {
    private const val TAG = "VrtLoginAnalytics"

    /**
     * Null until trackUserId is called. After that it keeps the last value passed, null included.
     */
    var userId: String? = null
        private set

    fun track(event: AnalyticsEvent) {
        Log.i(TAG, "screen ${event.name} user=$userId")
    }

    internal fun trackEbaEvent(event: EbaEvent) {
        Log.i(TAG, "event ${event.event.schema} ${event.event.data} contexts=${event.context.map { it.schema }}")
    }

    fun trackError(message: String) {
        Log.w(TAG, "error $message")
    }

    fun trackUserId(id: String?) {
        userId = id
    }
}
