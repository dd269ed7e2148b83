/*
 * No-argument callback; JavaScriptBridge uses it to learn that the page's player exists.
 */
package com.valsafen.android.internal.webview;

/**
 * Called when the page signals that a stage of its loading is done.
 */
public interface OnLoadStoppedListener {
    void handleEvent();
}
