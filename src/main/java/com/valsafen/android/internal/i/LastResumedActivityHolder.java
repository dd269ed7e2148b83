/*
 * Tracks the most recently resumed activity by listening to the lifecycle of every activity in the
 * application. Only onActivityResumed changes state; the other callbacks do nothing.
 */
package com.valsafen.android.internal.i;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Remembers the activity that was resumed last, through the application's activity callbacks.
 */
public class LastResumedActivityHolder implements Application.ActivityLifecycleCallbacks {

    /**
     * Held weakly so a finished activity can still be collected. getActivity() then returns null,
     * as it does before any resume.
     */
    public WeakReference<Activity> lastResumed = new WeakReference<>(null);

    /**
     * The cast needs the application context to be an Application.
     */
    public LastResumedActivityHolder(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
    }

    public Activity getActivity() {
        return lastResumed.get();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // A pause does not clear this, so the returned activity may already be paused or stopped.
        lastResumed = new WeakReference<>(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
