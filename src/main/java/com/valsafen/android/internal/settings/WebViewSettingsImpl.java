/*
 * Records whether a custom web view was requested.
 */
package com.valsafen.android.internal.settings;

import com.valsafen.android.api.settings.WebViewSettings;
import com.valsafen.android.internal.webview.XWalkWebView;

public class WebViewSettingsImpl implements WebViewSettings {

    public boolean useCustomWebView = false;

    @Override
    public void forceCustomWebView(boolean use) {
        this.useCustomWebView = use;
    }

    @Override
    public boolean isCustomWebViewForced() {
        // The request takes effect only when XWALK_IN_BUILD is true; otherwise this returns false
        // whatever was forced.
        return XWalkWebView.XWALK_IN_BUILD && useCustomWebView;
    }
}
