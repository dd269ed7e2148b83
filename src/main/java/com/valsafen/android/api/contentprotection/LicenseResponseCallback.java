/*
 * Hands back the license bytes read from a response, or reports a Throwable if reading fails.
 */
package com.valsafen.android.api.contentprotection;

/**
 * Answers a license response of a {@link ContentProtectionIntegration}: with the license, or with an
 * error.
 */
public interface LicenseResponseCallback {
    void respond(byte[] license);
    void error(Throwable error);
}
