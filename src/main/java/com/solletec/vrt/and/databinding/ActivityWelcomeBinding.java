/*
 * Inflates activity_welcome and finds its close button and content frame once, at construction.
 * The fields then hold those views for the whole life of the binding.
 */
package com.solletec.vrt.and.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.solletec.vrt.and.R;

/** View binding of layout/activity_welcome.xml (written by hand: no Android Gradle Plugin here). */
public final class ActivityWelcomeBinding {
    private final View rootView;
    public final Button closeButton;
    public final FrameLayout content;

    private ActivityWelcomeBinding(View rootView) {
        this.rootView = rootView;
        // Both lookups depend on the ids existing in activity_welcome; a missing id leaves the
        // field null with no error raised.
        this.closeButton = rootView.findViewById(R.id.close_button);
        this.content = rootView.findViewById(R.id.content);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityWelcomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWelcomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only. It must be non-null when attachToParent is
        // true, because addView is then called on it.
        View root = inflater.inflate(R.layout.activity_welcome, parent, false);
        if (attachToParent) parent.addView(root);
        return new ActivityWelcomeBinding(root);
    }
}
