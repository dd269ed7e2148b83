/*
 * Builds a ValsaFenView with native IMA switched on, finds its WebView and plays the page by
 * calling the Java objects the view exposes to JavaScript. One test runs on the real IMA SDK and
 * only checks that a loader was created. The other swaps ImaSdkFactory.getInstance for a mock and
 * follows four steps: a page ads request into the loader, a loader error and an ad event back to
 * the page as script, and the player's destroy into the ads manager. The static mock is opened
 * inside that test and closed after it, because an open MockedStatic stays bound to the thread and
 * would clash with the next one.
 */
package com.valsafen.android.internal.ads.ima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.nullable;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.valsafen.android.R;
import com.valsafen.android.api.ValsaFenConfig;
import com.valsafen.android.api.ValsaFenView;
import com.valsafen.android.api.ads.AdsConfiguration;
import com.valsafen.android.api.ads.GoogleImaConfiguration;
import com.valsafen.android.internal.ima.bridge.AdsLoaderBridge;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.webview.WebViewHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** Native IMA, driven through the page's IMA bridges, on the real IMA SDK and on a mocked IMA SDK factory. */
@RunWith(RobolectricTestRunner.class)
public class ImaIntegrationTest {

    /**
     * The factory mock hands out the loader and request mocks below, so calls made on them can be
     * verified.
     */
    private final ImaSdkFactory factory = mock(ImaSdkFactory.class);
    private final AdsLoader adsLoader = mock(AdsLoader.class);
    private final AdsRequest adsRequest = mock(AdsRequest.class);
    /**
     * Set only by the mocked test and null in the other, which is why tearDown checks it before
     * closing.
     */
    private MockedStatic<ImaSdkFactory> factoryStatics;

    @After
    public void tearDown() {
        // Closing ends the static mock, so later tests on this thread reach the real ImaSdkFactory
        // again.
        if (factoryStatics != null) factoryStatics.close();
    }

    /**
     * setup() takes the activity through create, start and resume, so the view is attached to a
     * live activity as in an app.
     */
    private static ValsaFenView nativeImaView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ValsaFenView view = new ValsaFenView(activity, new ValsaFenConfig.Builder().ads(new AdsConfiguration.Builder()
                .googleImaConfiguration(new GoogleImaConfiguration.Builder().useNativeIma(true).build()).build()).build());
        activity.setContentView(view);
        return view;
    }

    /**
     * The WebView is the first child of webview_container. Calling onValsaFenCreatedInJS on the
     * exposed helper plays the page announcing it is ready, and the shadow then gives the other
     * exposed interfaces and the last evaluated script.
     */
    private static ShadowWebView page(ValsaFenView view) {
        ViewGroup container = view.findViewById(R.id.webview_container);
        ShadowWebView webView = shadowOf((WebView) container.getChildAt(0));
        ((WebViewHelper) webView.getJavascriptInterface("valsafenWebViewHelper")).onValsaFenCreatedInJS();
        return webView;
    }

    @Test
    public void theRealImaSdkTakesThePagesAdsRequest() {
        ShadowWebView webView = page(nativeImaView());
        AdsLoaderBridge bridge = (AdsLoaderBridge) webView.getJavascriptInterface("imaAdsLoaderBridge");
        // requestAds takes two JSON strings: the ads request and the rendering settings.
        bridge.requestAds("{\"adTagUrl\":\"https://ads.example/vast.xml\"}", "{\"enablePreloading\":true}");
        shadowOf(Looper.getMainLooper()).idle();
        // A non-null loader shows that the real factory built one from the page's request.
        assertTrue(bridge.imaController.adsLoader != null);
    }

    @Test
    public void pageAdsRequestReachesTheImaLoaderAndItsErrorsAndEventsGoBackToThePage() {
        // The static mock is set up before the view is built, so any factory lookup the view or
        // its bridges make already gets the mock.
        factoryStatics = mockStatic(ImaSdkFactory.class);
        factoryStatics.when(ImaSdkFactory::getInstance).thenReturn(factory);
        when(factory.createAdsRequest()).thenReturn(adsRequest);
        when(factory.createImaSdkSettings()).thenReturn(mock(ImaSdkSettings.class));
        AdsRenderingSettings renderingSettings = mock(AdsRenderingSettings.class);
        when(factory.createAdsRenderingSettings()).thenReturn(renderingSettings);
        // nullable lets the stub match a null display container too, which any(Class) would not,
        // so the loader mock is returned whether or not one is passed.
        when(factory.createAdsLoader(any(android.content.Context.class), any(ImaSdkSettings.class),
                nullable(com.google.ads.interactivemedia.v3.api.AdDisplayContainer.class))).thenReturn(adsLoader);

        ValsaFenView view = nativeImaView();
        ShadowWebView webView = page(view);

        ((AdsLoaderBridge) webView.getJavascriptInterface("imaAdsLoaderBridge"))
                .requestAds("{\"adTagUrl\":\"https://ads.example/vast.xml\"}", "{\"enablePreloading\":true,\"bitrate\":800}");
        shadowOf(Looper.getMainLooper()).idle();
        // The two JSON strings map onto the IMA objects: adTagUrl onto the request and bitrate 800
        // onto setBitrateKbps(800), then the request goes to the loader.
        verify(adsRequest).setAdTagUrl("https://ads.example/vast.xml");
        verify(renderingSettings).setBitrateKbps(800);
        verify(adsLoader).requestAds(adsRequest);

        // Captures the error listener the integration registered, so the test can raise an error
        // as the SDK would.
        ArgumentCaptor<AdErrorEvent.AdErrorListener> errorListener = ArgumentCaptor.forClass(AdErrorEvent.AdErrorListener.class);
        verify(adsLoader).addAdErrorListener(errorListener.capture());
        AdErrorEvent errorEvent = mock(AdErrorEvent.class);
        // A real AdError of type LOAD with code VAST_LOAD_TIMEOUT and message "timeout"; the
        // script sent to the page must carry that message.
        when(errorEvent.getError()).thenReturn(new AdError(AdError.AdErrorType.LOAD, AdError.AdErrorCode.VAST_LOAD_TIMEOUT, "timeout"));
        errorListener.getValue().onAdError(errorEvent);
        shadowOf(Looper.getMainLooper()).idle();
        String error = webView.getLastEvaluatedJavascript();
        // Passing the script as the assertion message prints it when the check fails.
        assertTrue(error, error.startsWith("imaAndroidAdsLoaderEventHandler.onAdsLoaderError({"));
        assertTrue(error, error.contains("timeout"));

        ArgumentCaptor<AdsLoader.AdsLoadedListener> loaded = ArgumentCaptor.forClass(AdsLoader.AdsLoadedListener.class);
        // Once the loaded listener gets the ads manager, the integration is expected to register
        // its own ad-event listener on that manager.
        verify(adsLoader).addAdsLoadedListener(loaded.capture());
        AdsManager adsManager = mock(AdsManager.class);
        AdsManagerLoadedEvent loadedEvent = mock(AdsManagerLoadedEvent.class);
        when(loadedEvent.getAdsManager()).thenReturn(adsManager);
        loaded.getValue().onAdsManagerLoaded(loadedEvent);
        ArgumentCaptor<AdEvent.AdEventListener> adListener = ArgumentCaptor.forClass(AdEvent.AdEventListener.class);
        verify(adsManager).addAdEventListener(adListener.capture());
        AdEvent started = mock(AdEvent.class);
        when(started.getType()).thenReturn(AdEvent.AdEventType.STARTED);
        // The Ad mock returns only defaults, so the expected script carries nulls where ad data
        // would go; STARTED is sent to the page as 'start'.
        when(started.getAd()).thenReturn(mock(Ad.class));
        adListener.getValue().onAdEvent(started);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("imaAndroidEventHandler.onAdEvent('start',\"null\", null);", webView.getLastEvaluatedJavascript());

        // The player's teardown tears the integration down with it.
        ((PlayerImpl) view.getPlayer()).destroy();
        // Destroying the player reaches the ads manager the integration holds, which must discard
        // its ad break.
        verify(adsManager).discardAdBreak();
    }
}
