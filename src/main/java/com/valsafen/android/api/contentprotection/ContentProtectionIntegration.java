/*
 * Each of the four hooks receives the current Request or Response together with a callback of the
 * matching type. It answers through that callback rather than by returning a value, so the work
 * may complete later.
 */
package com.valsafen.android.api.contentprotection;

/**
 * Takes part in a DRM license exchange: may change the certificate and license requests before
 * they are sent and read the responses.
 */
public interface ContentProtectionIntegration {
    void onCertificateRequest(Request request, CertificateRequestCallback callback);
    void onCertificateResponse(Response response, CertificateResponseCallback callback);
    void onLicenseRequest(Request request, LicenseRequestCallback callback);
    void onLicenseResponse(Response response, LicenseResponseCallback callback);
}
