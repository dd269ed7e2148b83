/*
 * Placeholder CustomWebView for builds without XWalk. Creating one throws IllegalStateException
 * telling the caller to pick another build flavor, and every method is an empty stub.
 */
package com.valsafen.android.internal.webview;

import android.view.View;
import android.webkit.ValueCallback;

public class XWalkWebView  implements CustomWebView {
	
	public XWalkWebView() {
		super();
		if(true) {
			throw new IllegalStateException("XWalk is not possible When using minapi21 flavor, please use minapi16 flavor ");
		}
	}

	/**
	 * False here, so createWebView never runs its Chrome version check.
	 */
	public static Boolean XWALK_IN_BUILD = false;

    @Override
    public void addJavascriptInterface(Object api, String interfaceName) {

    }

    @Override
    public void evaluateJavascript(String js, ValueCallback<String> callback) {

    }

    @Override
    public View getAsView() {
        return null;
    }

    /**
     * Reports destroyed and not hidden, while the view, helper and user agent getters return null.
     */
    @Override
    public boolean isDestroyed() {
        return true;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data) {

    }

    @Override
    public void loadUrl(String url) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void setChromeDebugEnabled(boolean b) {

    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    @Override
    public WebViewHelper getWebViewHelper() {
        return null;
    }

    @Override
    public String getUserAgentString() {
        return null;
    }

}
