/*
 * Registers a ContentProtectionIntegration through ValsaFenGlobal and checks the registration
 * script sent to the page. It then plays the page: it asks the bridge to build integration 0 with
 * a Widevine configuration, and sends a license request with id 7 whose body is "abc" in base64.
 * The reply must come back in a callback script carrying that id. ReversingIntegration makes the
 * answer depend on the body, so a pass shows the body was decoded, handed to the integration, and
 * its reply encoded and returned under the right id.
 */
package com.valsafen.android.internal.contentprotection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Base64;

import androidx.test.core.app.ApplicationProvider;

import com.valsafen.android.api.ValsaFenGlobal;
import com.valsafen.android.api.contentprotection.CertificateRequestCallback;
import com.valsafen.android.api.contentprotection.CertificateResponseCallback;
import com.valsafen.android.api.contentprotection.ContentProtectionIntegration;
import com.valsafen.android.api.contentprotection.KeySystemId;
import com.valsafen.android.api.contentprotection.LicenseRequestCallback;
import com.valsafen.android.api.contentprotection.LicenseResponseCallback;
import com.valsafen.android.api.contentprotection.Request;
import com.valsafen.android.api.contentprotection.Response;
import com.valsafen.android.internal.global.ValsaFenGlobalImpl;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.webview.StdWebView;
import com.valsafen.android.internal.webview.WebViewHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ContentProtectionIntegrationBridgeTest {

    /** Answers every license request with the request's body reversed. */
    static class ReversingIntegration implements ContentProtectionIntegration {
        /**
         * These hooks never answer their callbacks; they are not reached here, since the page side
         * sends only a license request.
         */
        @Override public void onCertificateRequest(Request request, CertificateRequestCallback callback) { }
        @Override public void onCertificateResponse(Response response, CertificateResponseCallback callback) { }
        /**
         * Reverses byte by byte: for "abc" (bytes 97, 98, 99), i=0 takes body[2], giving 99, 98,
         * 97, that is "cba". An empty body gives an empty license.
         */
        @Override public void onLicenseRequest(Request request, LicenseRequestCallback callback) {
            byte[] body = request.getBody();
            byte[] license = new byte[body.length];
            for (int i = 0; i < body.length; i++) license[i] = body[body.length - 1 - i];
            callback.respond(license);
        }
        @Override public void onLicenseResponse(Response response, LicenseResponseCallback callback) { }
    }

    @Test
    public void registeredIntegrationAnswersTheLicenseRequestThroughTheCallback() {
        Context context = ApplicationProvider.getApplicationContext();
        StdWebView webView = new StdWebView(context, new WebViewHelper(context), null, false, false);
        JavaScriptBridge javaScript = new JavaScriptBridge(webView);
        webView.getWebViewHelper().onValsaFenCreatedInJS();
        // The bridge takes its init provider from the same global instance that the registration
        // goes through.
        ContentProtectionIntegrationBridge bridge = new ContentProtectionIntegrationBridge(javaScript,
                ValsaFenGlobalImpl.getOrCreateInstance(context).getInitProvider());

        // The factory ignores the configuration it is given and always makes a new
        // ReversingIntegration.
        ValsaFenGlobal.getSharedInstance(context).registerContentProtectionIntegration("acme", KeySystemId.WIDEVINE,
                configuration -> new ReversingIntegration());
        shadowOf(Looper.getMainLooper()).idle();
        String registration = shadowOf(webView.webview).getLastEvaluatedJavascript();
        assertTrue(registration, registration.startsWith("ValsaFen.registerContentProtectionIntegration(\"acme\","));
        // The registration script creates integration 0 on the page side, and 0 is the index the
        // test then passes to buildContentProtectionIntegration.
        assertTrue(registration, registration.endsWith("createContentProtectionIntegration(0));"));

        ContentProtectionBridge integration = bridge.buildContentProtectionIntegration(0,
                "{\"widevine\":{\"licenseAcquisitionURL\":\"https://license.example\"}}");
        // NO_WRAP keeps a line break out of the base64 text, which is placed raw inside a JSON
        // string.
        String body = Base64.encodeToString("abc".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        // 7 is the request id; the reply must carry it back so the page can match it to this
        // request.
        integration.onLicenseRequest("{\"url\":\"https://license.example\",\"method\":\"post\",\"headers\":{},\"body\":\"" + body + "\"}", 7);
        shadowOf(Looper.getMainLooper()).idle();

        // The reply is expected in Base64.DEFAULT form, which ends with a line break unlike the
        // NO_WRAP request; toJson quotes it and escapes that break, as the script must show.
        String expected = Base64.encodeToString("cba".getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        assertEquals("contentProtectionIntegrationCallbackHandler.handle(7,\"license\","
                + com.valsafen.android.internal.util.json.GsonHelper.toJson(expected) + ")",
                shadowOf(webView.webview).getLastEvaluatedJavascript());
    }
}
