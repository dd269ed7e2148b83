/*
 * One-time process setup that hands ActivityTracker a context.
 */
package com.valsafen.android.internal.util;

import android.content.Context;

import com.valsafen.android.internal.i.ActivityTracker;

/**
 * Process-wide setup done when the first player view is created.
 */
public class AppStartup {

    public static void initialize(Context context) {
        // getApplicationContext() keeps an activity or view context from reaching ActivityTracker.
        ActivityTracker.initialize(context.getApplicationContext());
    }
}
