/*
 * Switches the page player between full screen and inline by setting player.presentationMode
 * through the JavaScript bridge, and keeps a flag for the last request. The web view and bridge
 * are set after construction through their setters, and the bridge must be set before
 * requestFullScreen or exitFullScreen is called. The activity callbacks only record or clear the
 * activity reference.
 */
package com.valsafen.android.internal.fullscreen;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.valsafen.android.internal.IntegrationException;
import com.valsafen.android.internal.ViewHolder;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.lifecycle.LifeCycleListener;
import com.valsafen.android.internal.webview.CustomWebView;

/**
 * Full screen of one player view. The page presents the player in full screen itself
 * (player.presentationMode); there is no full-screen activity of the SDK.
 */
public class FullScreenManagerImpl implements FullScreenManagerInternal, LifeCycleListener {

    public final ViewHolder viewHolder;
    public CustomWebView webView;
    public JavaScriptBridge javaScript;
    public AppCompatActivity fullScreenActivity;
    /**
     * Records the last request and is set before the script runs. Nothing from the page updates
     * it, so it can differ from the page's real mode.
     */
    public boolean fullScreen;

    public FullScreenManagerImpl(ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    public void setWebView(CustomWebView webView) {
        this.webView = webView;
    }

    public void setJavaScriptBridge(JavaScriptBridge javaScript) {
        this.javaScript = javaScript;
    }

    public void initialize() {
        // Resets only the flag and leaves the page's presentation mode as it is.
        fullScreen = false;
    }

    @Override
    public void requestFullScreen() {
        fullScreen = true;
        // The script's result is handed to NOOP_HANDLER.
        javaScript.execute("player.presentationMode = 'fullscreen'", JavaScriptBridge.NOOP_HANDLER);
    }

    @Override
    public void exitFullScreen() {
        fullScreen = false;
        javaScript.execute("player.presentationMode = 'inline'", JavaScriptBridge.NOOP_HANDLER);
    }

    @Override
    public void onFullScreenActivityStarted(AppCompatActivity activity) throws IntegrationException {
        // Only kept as a reference, which onFSActivityFinish clears.
        fullScreenActivity = activity;
    }

    @Override
    public void onFullScreenActivityResume() {
    }

    @Override
    public void onFSActivityFinish() {
        fullScreenActivity = null;
    }

    @Override
    public ViewGroup getViewContainer() {
        return viewHolder.getView();
    }

    /**
     * Full screen does not move the view to another activity, so no pause comes from a toggle.
     */
    @Override
    public boolean isFullScreenToggleInProgress() {
        return false;
    }

    @Override
    public void onTPVActivityPause() {
    }

    @Override
    public void onTPVActivityResume() {
    }
}
