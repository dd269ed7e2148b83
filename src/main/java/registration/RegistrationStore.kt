/*
 * Keeps the topics and the last report in the private vrt_push_gateway preferences, always opened
 * on the application context.
 */
package registration

import android.content.Context

/**
 * What the push gateway registers (the app's [topics]; null until the app sets them) and the report of
 * the last registration run, in shared preferences.
 */
class RegistrationStore private constructor(context: Context) {
    private val prefs = context.getSharedPreferences("vrt_push_gateway", Context.MODE_PRIVATE)

    /**
     * Setting null removes the key, so the getter returns null again.
     */
    var topics: Set<String>?
        get() = prefs.getStringSet("topics", null)
        set(value) = prefs.edit().putStringSet("topics", value).apply()

    val lastReport: String? get() = prefs.getString("report", null)

    fun report(text: String) {
        prefs.edit().putString("report", text).apply()
    }

    companion object {
        /**
         * Each call builds a new instance, but all of them read and write the same preferences.
         */
        fun get(context: Context) = RegistrationStore(context.applicationContext)
    }
}
