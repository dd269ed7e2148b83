/*
 * Robolectric tests that host ValsaFenView in a plain Activity and reach its WebView as the first
 * child of R.id.webview_container. Robolectric's web view runs no page script. readyView therefore
 * calls the helper interface's onValsaFenCreatedInJS itself, as the page would once loaded, and
 * lastScript idles the main looper and returns the last JavaScript the view evaluated. The
 * key-store test clears ValsaFenGlobalImpl.instance and SslContextManager.singleton, both before
 * and after storing, so the process-wide objects are rebuilt from what was saved.
 */
package com.valsafen.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.valsafen.android.R;
import com.valsafen.android.internal.global.ValsaFenGlobalImpl;
import com.valsafen.android.internal.util.ssl.SslContextManager;
import com.valsafen.android.internal.webview.WebViewHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Map;
import java.util.Scanner;

/**
 * The player view as an app hosts it: its web view and page, the host's lifecycle, full screen
 * and the process-wide settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ValsaFenViewTest {

    private static final String PAGE_URL = "file:///android_asset/valsafenIntercepted.html";

    private Activity activity;

    @Before
    public void startActivity() {
        // Each test gets a fresh activity, so views and content from earlier tests are not shared.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private WebView webViewOf(ValsaFenView view) {
        return (WebView) ((ViewGroup) view.findViewById(R.id.webview_container)).getChildAt(0);
    }

    private String lastScript(ValsaFenView view) {
        // The view may post its scripts to the main looper; idling first runs them, so the value
        // read is the latest one.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webViewOf(view)).getLastEvaluatedJavascript();
    }

    private ValsaFenView readyView(ValsaFenConfig config) {
        ValsaFenView view = new ValsaFenView(activity, config);
        activity.setContentView(view);
        ((WebViewHelper) shadowOf(webViewOf(view)).getJavascriptInterface("valsafenWebViewHelper")).onValsaFenCreatedInJS();
        return view;
    }

    @Test
    public void viewFromALayoutLoadsThePageWithItsFourInterfaces() {
        // This is the constructor that layout inflation uses. An empty attribute set leaves the
        // configuration at its defaults.
        ValsaFenView view = new ValsaFenView(activity, Robolectric.buildAttributeSet().build());
        ShadowWebView webView = shadowOf(webViewOf(view));

        assertEquals(PAGE_URL, webView.getLastLoadedUrl());
        for (String name : new String[]{"valsafenWebViewHelper", "valsafenAndroid",
                "valsafenJsToJavaEventDispatcher", "valsafenJavaTextTracks"}) {
            // The interface name is the assertion message, so a failure says which interface is
            // missing.
            assertNotNull(name, webView.getJavascriptInterface(name));
        }
        assertNotNull(view.getPlayer());
    }

    @Test
    public void pageIsBuiltFromTheTemplateWithTheConfiguredScriptsAndConfiguration() throws Exception {
        ValsaFenView view = new ValsaFenView(activity, new ValsaFenConfig.Builder()
                .jsPaths("https://cdn.example/overlay.js").license("licence-from-the-app").build());
        WebView webView = webViewOf(view);
        // The page is not read from a file but served by the view's client through
        // shouldInterceptRequest; get() builds a minimal GET request for it.
        WebResourceResponse page = shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView, get(PAGE_URL));
        // The \A delimiter matches only at the start of input, so next() returns the whole stream
        // as one string.
        String html = new Scanner(page.getData(), "UTF-8").useDelimiter("\\A").next();

        for (String script : new String[]{"valsafen/serializer.js", "valsafen/sdk-utils.js",
                "valsafen/event-processors.js", "valsafen/ValsaFen.js", "https://cdn.example/overlay.js"}) {
            assertTrue(script, html.contains("<script src=\"" + script + "\"></script>"));
            if (script.startsWith("valsafen/")) {
                // Each local script must exist as an asset: open throws an IOException for a
                // missing one, failing the test, and close releases the stream.
                activity.getAssets().open(script).close();
            }
        }
        assertTrue(html.contains("\"license\":\"licence-from-the-app\""));
        // No GOES_HERE marker from the template may be left unreplaced.
        assertFalse(html.contains("GOES_HERE"));
    }

    @Test
    public void hostPausePausesThePlayerAndResumeDoesNotPlay() {
        ValsaFenView view = readyView(new ValsaFenConfig.Builder().build());
        view.onPause();
        assertEquals("player.pause()", lastScript(view));

        view.onResume();
        // onResume evaluates no new script, so the last one is still the pause and resume does not
        // start playback.
        assertEquals("player.pause()", lastScript(view));
    }

    @Test
    public void fullScreenIsRequestedExitedAndFollowsTheOrientationWhenCoupled() {
        ValsaFenView view = readyView(new ValsaFenConfig.Builder().build());
        view.getFullScreenManager().requestFullScreen();
        assertEquals("player.presentationMode = 'fullscreen'", lastScript(view));
        view.getFullScreenManager().exitFullScreen();
        assertEquals("player.presentationMode = 'inline'", lastScript(view));

        // Switching to landscape and then coupling full screen to orientation enters full screen
        // at once. Turning to portrait and calling onResume returns the player to inline.
        RuntimeEnvironment.setQualifiers("+land");
        view.getSettings().setFullScreenOrientationCoupled(true);
        assertEquals("player.presentationMode = 'fullscreen'", lastScript(view));

        RuntimeEnvironment.setQualifiers("+port");
        view.onResume();
        assertEquals("player.presentationMode = 'inline'", lastScript(view));
    }

    @Test
    public void sslKeyStoreIsKeptAndTrustsItsCertificateOnThePage() throws Exception {
        X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(
                new ByteArrayInputStream(CERTIFICATE.getBytes(StandardCharsets.US_ASCII)));
        ValsaFenGlobalImpl.instance = null;
        SslContextManager.singleton = null;
        // With no key store saved, the untrusted certificate is refused.
        assertFalse(sslErrorProceeds(certificate));

        // Android's key store (BKS) is stored without a password; the JVM's PKCS12 does so with these
        System.setProperty("keystore.pkcs12.certProtectionAlgorithm", "NONE");
        System.setProperty("keystore.pkcs12.macAlgorithm", "NONE");
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        // Loading with a null stream creates an empty key store.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("media", certificate);
        ValsaFenGlobal.getSharedInstance(activity).getSsl().setKeyStore(keyStore);
        // The properties are cleared again so later PKCS12 use in the same JVM keeps its defaults.
        System.clearProperty("keystore.pkcs12.certProtectionAlgorithm");
        System.clearProperty("keystore.pkcs12.macAlgorithm");

        // a new process reads the key store back
        ValsaFenGlobalImpl.instance = null;
        SslContextManager.singleton = null;
        assertTrue(sslErrorProceeds(certificate));
    }

    private boolean sslErrorProceeds(X509Certificate certificate) {
        // A new view per call makes its client use the current process-wide SSL state.
        WebView webView = webViewOf(new ValsaFenView(activity, new ValsaFenConfig.Builder().build()));
        // A one-element array lets the anonymous handler set the flag from inside.
        boolean[] proceeded = {false};
        // The handler's decision is read right after this call returns, so the check relies on
        // onReceivedSslError choosing proceed or cancel synchronously. cancel records nothing,
        // which leaves the result false.
        shadowOf(webView).getWebViewClient().onReceivedSslError(webView, new SslErrorHandler() {
            @Override
            public void proceed() {
                proceeded[0] = true;
            }

            @Override
            public void cancel() {
            }
        }, new SslError(SslError.SSL_UNTRUSTED, new SslCertificate(certificate), "https://media1.example/"));
        return proceeded[0];
    }

    /**
     * Main frame, GET, no headers, no redirect and no gesture is enough to have the page served.
     */
    private static WebResourceRequest get(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /**
     * A PEM-encoded X.509 certificate. The tests first present it as untrusted and then save it in
     * the key store.
     */
    private static final String CERTIFICATE = "-----BEGIN CERTIFICATE-----\n"
            + "MIIBZjCCAQygAwIBAgIIaJyEfTmqUtgwCgYIKoZIzj0EAwIwGTEXMBUGA1UEAxMO\n"
            + "bWVkaWExLmV4YW1wbGUwIBcNMDAwMTAxMDAwMDAwWhgPMjE5OTExMTMwMDAwMDBa\n"
            + "MBkxFzAVBgNVBAMTDm1lZGlhMS5leGFtcGxlMFkwEwYHKoZIzj0CAQYIKoZIzj0D\n"
            + "AQcDQgAEblQc0QYDCZXRw6jkTpi1gSrd7m1QZu714x09vjpsjEtc5KQM3FGrRhQM\n"
            + "XdfuSYqe9EZDmpbu2fa8hfANOObM5KM8MDowHQYDVR0OBBYEFMfzLiB7N1yT0fay\n"
            + "Ev5/yjGnHmHxMBkGA1UdEQQSMBCCDm1lZGlhMS5leGFtcGxlMAoGCCqGSM49BAMC\n"
            + "A0gAMEUCIHefc+vnCkPNKLBqLJwcAABk1OoMNnRomw/wOeF0ApCSAiEA9b7c8gqV\n"
            + "YEjPykWtNtGOUqAZOxhGY8sFu69tZAu+okw=\n"
            + "-----END CERTIFICATE-----\n";
}
