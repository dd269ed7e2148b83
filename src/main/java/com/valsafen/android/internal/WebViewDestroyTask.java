/*
 * Runnable for the view-level part of player teardown. It empties the outer frame layout, empties
 * the web view container and destroys the web view, using references captured before the player
 * state was cleared.
 */
package com.valsafen.android.internal;

import android.view.ViewGroup;

import com.valsafen.android.internal.webview.CustomWebView;

public class WebViewDestroyTask implements Runnable {
    public final ValsaFenViewBase playerView;
    public final ViewGroup webViewContainer;
    public final CustomWebView toBeDestroyedWebview;

    public WebViewDestroyTask(ValsaFenViewBase playerView, ViewGroup webViewContainer, CustomWebView toBeDestroyedWebview) {
        this.playerView = playerView;
        this.webViewContainer = webViewContainer;
        this.toBeDestroyedWebview = toBeDestroyedWebview;
    }

    @Override
    public void run() {
        // Order: the outer layout is emptied first, which detaches the container, then the
        // container's children are removed, and the web view is destroyed last.
        ValsaFenViewBase.getFrameLayout(playerView).removeAllViews();
        webViewContainer.removeAllViews();
        toBeDestroyedWebview.onDestroy();
    }
}
