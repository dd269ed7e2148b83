/*
 * Dagger module that exposes objects taken from the ActionBarActivity passed to its constructor:
 * the activity itself as a ForActivity Context, its support ActionBar and its LayoutInflater.
 */
package com.solletec.vrt.and.di;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;

import com.solletec.vrt.and.activity.MainActivity;
import com.solletec.vrt.and.fragment.WebViewFragment;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module(
        complete = false,
        injects = {
                MainActivity.class,
                WebViewFragment.class
        },
        library = true
)
public class ActivityModule {

    private final ActionBarActivity activity;

    public ActivityModule(ActionBarActivity activity) {
        this.activity = activity;
    }

    @Provides @Singleton @ForActivity Context provideActivityContext() {
        return activity;
    }

    @Provides @Singleton
    ActionBar provideActionBar() {
        // Called on first request; getSupportActionBar returns null if the activity has no action
        // bar at that point.
        return activity.getSupportActionBar();
    }

    @Provides @Singleton
    LayoutInflater provideLayoutInflater() {
        return activity.getLayoutInflater();
    }
}
