/*
 * A boolean flag, read by isCustomWebViewForced and set by forceCustomWebView.
 */
package com.valsafen.android.api.settings;

public interface WebViewSettings {
    boolean isCustomWebViewForced();
    void forceCustomWebView(boolean forced);
}
