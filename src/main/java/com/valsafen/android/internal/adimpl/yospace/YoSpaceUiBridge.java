/*
 * Two-way link between native code and the YoSpace overlay in the web view. showAds and
 * removeAllAds run script calls through the JavaScript bridge, and reportAdClick is exposed to the
 * page's JavaScript to pass ad clicks back to the current session.
 */
package com.valsafen.android.internal.adimpl.yospace;

import android.webkit.JavascriptInterface;

import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json.GsonHelper;
import com.yospace.android.hls.analytic.Session;

import java.util.ArrayList;

public class YoSpaceUiBridge {
    public JavaScriptBridge javaScript;
    public Session session;

    public void setSession(Session session) {
        this.session = session;
    }

    public void showAds(ArrayList<UiAd> adInfoList) {
        this.javaScript.execute("yoSpaceUiBridge.showUiFor(" + GsonHelper.toJson(adInfoList) + ")", JavaScriptBridge.NOOP_HANDLER);
    }

    public void removeAllAds() {
        this.javaScript.execute("yoSpaceUiBridge.removeAllAds();", JavaScriptBridge.NOOP_HANDLER);
    }

    @JavascriptInterface
    public void reportAdClick(String type, String clickthroughUrl) {
        if (this.session != null) {
            if (type.equals("nonlinear")) {
                this.session.onNonlinearClickThrough(clickthroughUrl);
            } else {
                this.session.onLinearClickThrough();
            }
        }
    }
}
