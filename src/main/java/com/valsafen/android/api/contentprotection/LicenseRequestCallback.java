/*
 * An integration's license hook answers through one of these: license bytes to use directly, a
 * Request to send instead, or a failure.
 */
package com.valsafen.android.api.contentprotection;

/**
 * Answers a license request of a {@link ContentProtectionIntegration}: with the license, with the
 * request to send, or with an error.
 */
public interface LicenseRequestCallback {
    void respond(byte[] license);
    void request(Request request);
    void error(Throwable error);
}
