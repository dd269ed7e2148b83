/*
 * Reports each throwable that an RxJava stream passes to it to Firebase Crashlytics as a non-fatal
 * exception.
 */
package app.web.controller

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.functions.Consumer

internal object ErrorLogger : Consumer<Throwable> {

    override fun accept(t: Throwable) = logError(t)

    private fun logError(error: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(error)
    }
}
