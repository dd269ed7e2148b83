/*
 * Relays content protection calls from JavaScript into a ContentProtectionIntegration and routes
 * each answer back through the shared callbackHandler. Every entry point receives a JSON payload
 * plus an integer id, deserializes the payload with GsonHelper, and hands the integration an
 * anonymous callback that captures that id. Byte results are Base64-encoded, Request objects are
 * re-serialized to JSON, and failures are reported with BridgeErrorType.UNKNOWN, each tagged with
 * the original id so the JavaScript side can match the reply to its call. The two request methods
 * can answer with either data or a request, while the two response methods answer only with data
 * or an error.
 */
package com.valsafen.android.internal.contentprotection;

import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.valsafen.android.api.contentprotection.CertificateRequestCallback;
import com.valsafen.android.api.contentprotection.CertificateResponseCallback;
import com.valsafen.android.api.contentprotection.ContentProtectionIntegration;
import com.valsafen.android.api.contentprotection.LicenseRequestCallback;
import com.valsafen.android.api.contentprotection.LicenseResponseCallback;
import com.valsafen.android.api.contentprotection.Request;
import com.valsafen.android.api.contentprotection.Response;
import com.valsafen.android.internal.bridge.BridgeErrorType;
import com.valsafen.android.internal.bridge.JavaScriptCallbackInvoker;
import com.valsafen.android.internal.util.json.GsonHelper;

public class ContentProtectionBridge {

    public final ContentProtectionIntegration integration;

    public final JavaScriptCallbackInvoker callbackHandler;

    public ContentProtectionBridge(ContentProtectionIntegration integration, JavaScriptCallbackInvoker callbackHandler) {
        this.integration = integration;
        this.callbackHandler = callbackHandler;
    }

    /**
     * Exposed to the WebView; the id is chosen by the JavaScript caller and is echoed unchanged in
     * every reply for this call.
     */
    @JavascriptInterface
    public void onCertificateRequest(String jsonRequest, int id) {
        // 1. Deserialize
        Request realRequest = GsonHelper.fromJson(jsonRequest, Request.class);

        // 2. Invoke
        integration.onCertificateRequest(realRequest, new CertificateRequestCallback() {
            @Override
            public void respond(byte[] certificate) {
                // Base64.DEFAULT wraps output with a newline every 76 characters and ends with a
                // newline, so a 3-byte certificate becomes four characters followed by a line
                // break.
                String toRespond = Base64.encodeToString(certificate, Base64.DEFAULT);
                // The "certificate" tag separates a finished certificate from a "request" reply
                // sent on the same id.
                callbackHandler.handle2(id, "certificate", toRespond);
            }

            @Override
            public void request(Request request) {
                String toRespond = GsonHelper.toJson(request);
                callbackHandler.handle2(id, "request", toRespond);
            }

            @Override
            public void error(Throwable error) {
                // Only the message text crosses the bridge; the exception type and stack trace are
                // dropped, and a null message is passed on as null.
                callbackHandler.error2(id, BridgeErrorType.UNKNOWN, error.getMessage());
            }
        });
    }

    @JavascriptInterface
    public void onCertificateResponse(String jsonResponse, int id) {
        // 1. Deserialize
        Response realResponse = GsonHelper.fromJson(jsonResponse, Response.class);

        // 2. Invoke
        integration.onCertificateResponse(realResponse, new CertificateResponseCallback() {
            @Override
            public void respond(byte[] certificate) {
                String toRespond = Base64.encodeToString(certificate, Base64.DEFAULT);
                // Unlike the request path, no tag is sent because a response can only resolve to
                // data or an error.
                callbackHandler.handle2(id, toRespond);
            }

            @Override
            public void error(Throwable error) {
                callbackHandler.error2(id, BridgeErrorType.UNKNOWN, error.getMessage());
            }
        });
    }

    @JavascriptInterface
    public void onLicenseRequest(String jsonRequest, int id) {
        // 1. Deserialize
        Request realRequest = GsonHelper.fromJson(jsonRequest, Request.class);

        // 2. Invoke
        integration.onLicenseRequest(realRequest, new LicenseRequestCallback() {
            @Override
            public void respond(byte[] license) {
                String toRespond = Base64.encodeToString(license, Base64.DEFAULT);
                callbackHandler.handle2(id, "license", toRespond);
            }

            @Override
            public void request(Request request) {
                String toRespond = GsonHelper.toJson(request);
                callbackHandler.handle2(id, "request", toRespond);
            }

            @Override
            public void error(Throwable error) {
                callbackHandler.error2(id, BridgeErrorType.UNKNOWN, error.getMessage());

            }
        });
    }

    @JavascriptInterface
    public void onLicenseResponse(String jsonResponse, int id) {
        // 1. Deserialize
        Response realResponse = GsonHelper.fromJson(jsonResponse, Response.class);

        // 2. Invoke
        integration.onLicenseResponse(realResponse, new LicenseResponseCallback() {
            @Override
            public void respond(byte[] license) {
                String toRespond = Base64.encodeToString(license, Base64.DEFAULT);
                callbackHandler.handle2(id, toRespond);
            }

            @Override
            public void error(Throwable error) {
                callbackHandler.error2(id, BridgeErrorType.UNKNOWN, error.getMessage());
            }
        });
    }

}
