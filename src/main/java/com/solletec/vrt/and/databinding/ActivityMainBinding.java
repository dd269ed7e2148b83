/*
 * Inflates activity_main and wraps its root view. The root itself serves as the container, so
 * getRoot() and the container field return the same ViewGroup object.
 */
package com.solletec.vrt.and.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solletec.vrt.and.R;

/** View binding of layout/activity_main.xml (written by hand: no Android Gradle Plugin here). */
public final class ActivityMainBinding {
    private final ViewGroup rootView;
    public final ViewGroup container;

    private ActivityMainBinding(ViewGroup rootView) {
        this.rootView = rootView;
        this.container = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent only supplies layout params; attaching needs a
        // non-null parent. The cast below fails unless the layout root is a ViewGroup.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) parent.addView(root);
        return new ActivityMainBinding((ViewGroup) root);
    }
}
