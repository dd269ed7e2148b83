/*
 * Inflates activity_settings and looks up its toolbar and content frame once, in the constructor.
 * Callers can then read fields instead of calling findViewById again.
 */
package com.solletec.vrt.and.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.solletec.vrt.and.R;

/** View binding of layout/activity_settings.xml (written by hand: no Android Gradle Plugin here). */
public final class ActivitySettingsBinding {
    private final View rootView;
    public final Toolbar toolbarBasic;
    public final FrameLayout content;

    private ActivitySettingsBinding(View rootView) {
        this.rootView = rootView;
        // findViewById gives null when the id is missing from the layout, and these fields then
        // stay null without any check.
        this.toolbarBasic = rootView.findViewById(R.id.toolbar_basic);
        this.content = rootView.findViewById(R.id.content);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent only supplies layout params; the next line adds the
        // root only when asked, and a null parent there throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        if (attachToParent) parent.addView(root);
        return new ActivitySettingsBinding(root);
    }
}
