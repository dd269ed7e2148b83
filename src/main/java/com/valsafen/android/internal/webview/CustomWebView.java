/*
 * Web view operations the player needs. JavaScriptBridge uses evaluateJavascript,
 * addJavascriptInterface, isDestroyed and getWebViewHelper.
 */
package com.valsafen.android.internal.webview;

import android.view.View;
import android.webkit.ValueCallback;

import com.valsafen.android.internal.IntegrationException;

/**
 * The web view that shows the player page.
 */
public interface CustomWebView {
    void addJavascriptInterface(Object api, String interfaceName);
    void evaluateJavascript(String js, ValueCallback<String> callback);
    /**
     * Declared to throw IntegrationException, so every caller asking for the view must handle that
     * case.
     */
    View getAsView() throws IntegrationException;
    String getUserAgentString();
    WebViewHelper getWebViewHelper();
    void hide();
    void show();
    boolean isDestroyed();
    boolean isHidden();
    void loadDataWithBaseURL(String baseUrl, String data);
    void loadUrl(String url);
    void onDestroy();
    void onResume();
    void setChromeDebugEnabled(boolean enabled);
}
