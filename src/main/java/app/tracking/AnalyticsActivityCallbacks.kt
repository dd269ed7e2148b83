/*
 * Ties Adobe lifecycle tracking to activity resumes and pauses. All other lifecycle callbacks do
 * nothing.
 */
package app.tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.adobe.marketing.mobile.MobileCore

/**
 * Starts and pauses the Adobe lifecycle with each activity of the app.
 */
class AnalyticsActivityCallbacks : Application.ActivityLifecycleCallbacks {
    /**
     * The application is handed to MobileCore again on every resume, before lifecycleStart is
     * called with no extra context data.
     */
    override fun onActivityResumed(activity: Activity) {
        MobileCore.setApplication(activity.application)
        MobileCore.lifecycleStart(null)
    }

    /**
     * Every pause calls lifecyclePause, so moving between activities gives a pause followed by a
     * new start.
     */
    override fun onActivityPaused(activity: Activity) {
        MobileCore.lifecyclePause()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
