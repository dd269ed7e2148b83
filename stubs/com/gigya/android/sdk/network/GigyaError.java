// Stand-in for the Gigya Android SDK's GigyaError (not served by Maven Central): error code and the raw
// JSON error response (errorCode, errorMessage, validationErrors).
package com.gigya.android.sdk.network;

public class GigyaError {
    private final int errorCode;
    private final String localizedMessage;
    private final String data;

    public GigyaError(String data, int errorCode, String localizedMessage) {
        this.data = data;
        this.errorCode = errorCode;
        this.localizedMessage = localizedMessage;
    }

    public int getErrorCode() { return errorCode; }
    public String getLocalizedMessage() { return localizedMessage; }
    public String getData() { return data; }
}
