/*
 * An integration's certificate hook answers through one of these: certificate bytes to use
 * directly, a Request to send instead, or a failure.
 */
package com.valsafen.android.api.contentprotection;

/**
 * Answers a certificate request of a {@link ContentProtectionIntegration}: with the certificate, with the
 * request to send, or with an error.
 */
public interface CertificateRequestCallback {
    void respond(byte[] certificate);
    void request(Request request);
    void error(Throwable error);
}
