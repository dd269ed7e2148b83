package com.valsafen.android.internal.ima.bridge;

import android.webkit.JavascriptInterface;

import com.valsafen.android.internal.ads.ima.ImaIntegration;
import com.valsafen.android.internal.utils.ThreadUtil;

/**
 * Exposes ad display container control to page script under IMA_DISPLAY_CONTAINER_BRIDGE. Methods
 * return at once and hand work to the main thread, since JavascriptInterface calls arrive on a
 * WebView background thread.
 */
public class DisplayContainerBridge {
    public static final String IMA_DISPLAY_CONTAINER_BRIDGE = "imaDisplayContainerBridge";

    public final ImaIntegration imaController;

    public DisplayContainerBridge(ImaIntegration imaController) {
        this.imaController = imaController;
    }

    @JavascriptInterface // This is part of the WebView Bridge
    public void destroy() {
        ThreadUtil.postToMainThread(new Runnable() {
            @Override
            public void run() {
                imaController.destroyAdDisplayContainer();
            }
        });
    }

    @JavascriptInterface // This is part of the WebView Bridge
    public void initialize() {
        // Nothing happens
    }

    @JavascriptInterface // This is part of the WebView Bridge
    public void hide() {
        ThreadUtil.postToMainThread(new Runnable() {
            @Override
            public void run() {
                imaController.hideAdUi();
            }
        });
    }

    @JavascriptInterface // This is part of the WebView Bridge
    public void show() {
        ThreadUtil.postToMainThread(new Runnable() {
            @Override
            public void run() {
                imaController.showAdUi();
            }
        });
    }
}
