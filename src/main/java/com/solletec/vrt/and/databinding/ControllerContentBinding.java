/*
 * Inflates controller_content and resolves its four views in one pass: the web view, the Lottie
 * loading animation, the ErrorView and the progress bar. Callers then show or hide these views
 * through the fields instead of searching the hierarchy again.
 */
package com.solletec.vrt.and.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.airbnb.lottie.LottieAnimationView;
import com.solletec.vrt.and.R;
import com.solletec.vrt.and.ui.ErrorView;

/** View binding of layout/controller_content.xml (written by hand: no Android Gradle Plugin here). */
public final class ControllerContentBinding {
    private final View rootView;
    public final WebView webView;
    public final LottieAnimationView loading;
    public final ErrorView error;
    public final ProgressBar progressBar;

    private ControllerContentBinding(View rootView) {
        this.rootView = rootView;
        // Each lookup searches the inflated tree once; a renamed or removed id in
        // controller_content leaves the matching field null.
        this.webView = rootView.findViewById(R.id.webView);
        this.loading = rootView.findViewById(R.id.loading);
        this.error = rootView.findViewById(R.id.error);
        this.progressBar = rootView.findViewById(R.id.progressBar);
    }

    public View getRoot() {
        return rootView;
    }

    public static ControllerContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ControllerContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, with the parent passed for layout params. Attaching afterwards
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.controller_content, parent, false);
        if (attachToParent) parent.addView(root);
        return new ControllerContentBinding(root);
    }
}
