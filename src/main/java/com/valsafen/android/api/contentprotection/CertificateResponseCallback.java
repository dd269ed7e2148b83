/*
 * Hands back the certificate bytes taken from a response, or reports a Throwable when that fails.
 */
package com.valsafen.android.api.contentprotection;

/**
 * Answers a certificate response of a {@link ContentProtectionIntegration}: with the certificate, or with an
 * error.
 */
public interface CertificateResponseCallback {
    void respond(byte[] certificate);
    void error(Throwable error);
}
