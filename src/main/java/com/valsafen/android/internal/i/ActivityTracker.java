/*
 * Keeps one process-wide tracker, created by the first initialize call with a non-null context,
 * which reports the last resumed Activity through a LastResumedActivityHolder.
 */
package com.valsafen.android.internal.i;

import android.app.Activity;
import android.content.Context;

/**
 * Starts observing the currently running Activity.
 */
public class ActivityTracker {

    public static ActivityTracker singleton;

    public final LastResumedActivityHolder lastResumedActivityHolder;

    public ActivityTracker(Context context) {
        this.lastResumedActivityHolder = new LastResumedActivityHolder(context);
    }

    /**
     * Initializing the ActivityTracker.
     * @param context The context.
     */
    public static void initialize(Context context) {
        // Once the instance exists, later calls do nothing, and a null context leaves it unset.
        if (ActivityTracker.singleton == null && context != null) {
            singleton = new ActivityTracker(context);
        }
    }

    /**
     * @return The last resumed activity.
     */
    public Activity getLastResumedActivity() {
        return lastResumedActivityHolder.getActivity();
    }

    /**
     * @return The instance.
     */
    public static ActivityTracker getInstance() {
        // Returns null until initialize has succeeded.
        return singleton;
    }

}
