/*
 * Wires a StdWebView, JavaScriptBridge and JavaScriptEventDispatcher into AdsImpl the way the
 * player does, then adds an ad-break-begin listener and checks that the registration script goes
 * to the page. It then feeds an adbreakbegin event as the page would send it, with a Google IMA
 * linear ad and a valsafen nonlinear ad, and checks that the listener gets an AdBreak whose ads
 * are parsed into their typed classes. The main looper is idled before each check so that work
 * queued on it has run.
 */
package com.valsafen.android.internal.adimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.valsafen.android.api.ads.AdBreak;
import com.valsafen.android.api.ads.GoogleImaAd;
import com.valsafen.android.api.ads.LinearAd;
import com.valsafen.android.api.ads.NonLinearAd;
import com.valsafen.android.api.event.ads.AdBreakBeginEvent;
import com.valsafen.android.api.event.ads.AdIntegrationKind;
import com.valsafen.android.api.event.ads.AdsEventTypes;
import com.valsafen.android.internal.event.JavaScriptEventDispatcher;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.webview.StdWebView;
import com.valsafen.android.internal.webview.WebViewHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsImplTest {

    /**
     * A linear ad in the page's JSON form with the google-ima integration; creativeId,
     * wrapperAdIds and the single 640-wide media file are what the assertions read back.
     */
    private static final String IMA_AD = "{\"type\":\"linear\",\"integration\":\"google-ima\",\"id\":\"ad1\",\"skipOffset\":5,"
            + "\"duration\":15,\"creativeId\":\"cr1\",\"adSystem\":\"GDFP\",\"wrapperAdIds\":[\"w1\"],"
            + "\"mediaFiles\":[{\"delivery\":\"progressive\",\"resourceURI\":\"https://ads.example/a.mp4\",\"type\":\"video/mp4\",\"height\":360,\"width\":640}]}";

    @Test
    public void adBreakFromThePageReachesListenersWithItsParsedAds() {
        Context context = ApplicationProvider.getApplicationContext();
        StdWebView webView = new StdWebView(context, new WebViewHelper(context), null, false, false);
        JavaScriptBridge javaScript = new JavaScriptBridge(webView);
        // Plays the page announcing that its player exists, before any script is sent.
        webView.getWebViewHelper().onValsaFenCreatedInJS();
        JavaScriptEventDispatcher dispatcher = new JavaScriptEventDispatcher(javaScript);
        AdsImpl ads = new AdsImpl(javaScript, dispatcher);

        List<AdBreakBeginEvent> breaks = new ArrayList<>();
        ads.addEventListener(AdsEventTypes.AD_BREAK_BEGIN, breaks::add);
        shadowOf(Looper.getMainLooper()).idle();
        // The registration targets player.ads under the page's event name 'adbreakbegin', the same
        // name later passed to handleEvent.
        assertTrue(shadowOf(webView.webview).getLastEvaluatedJavascript()
                .startsWith("valsafenSdkUtils.addSdkEventListener('adbreakbegin',player.ads,"));

        // Arguments are the target object, the event name and the JSON payload; the second ad
        // differs in type (nonlinear) and integration (valsafen), so both parse paths are taken.
        dispatcher.handleEvent("player.ads", "adbreakbegin", "{\"date\":1000,\"adBreak\":{\"maxDuration\":30,\"timeOffset\":0,"
                + "\"integration\":\"google-ima\",\"ads\":[" + IMA_AD + ",{\"type\":\"nonlinear\",\"integration\":\"valsafen\","
                + "\"id\":\"ad2\",\"clickThrough\":\"https://click.example\",\"resourceURI\":\"https://ads.example/b.png\"}]}}");
        shadowOf(Looper.getMainLooper()).idle();

        AdBreak adBreak = breaks.get(0).getAdBreak();
        // 30 comes straight from the payload's maxDuration, and "google-ima" maps to
        // AdIntegrationKind.GOOGLE_IMA.
        assertEquals(30, adBreak.getMaxDuration());
        assertEquals(AdIntegrationKind.GOOGLE_IMA, adBreak.getIntegration());
        assertEquals(2, adBreak.getAds().size());
        // The cast only succeeds if the "google-ima" integration chose the IMA class, and the same
        // object is also a LinearAd because its type is linear.
        GoogleImaAd imaAd = (GoogleImaAd) adBreak.getAds().get(0);
        assertEquals("cr1", imaAd.getCreativeId());
        assertEquals("w1", imaAd.getWrapperAdIds().get(0));
        assertEquals("https://click.example", ((NonLinearAd) adBreak.getAds().get(1)).getClickThrough());
        assertEquals(640, ((LinearAd) imaAd).getMediaFiles().get(0).getWidth());
    }
}
