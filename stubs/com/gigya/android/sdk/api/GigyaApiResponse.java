// Stand-in for the Gigya Android SDK's GigyaApiResponse (not served by Maven Central): the fields of an
// API answer.
package com.gigya.android.sdk.api;

import java.util.Map;

public class GigyaApiResponse {
    private final Map<String, Object> fields;

    public GigyaApiResponse(Map<String, Object> fields) { this.fields = fields; }

    /**
     * Always 0 in this stub, even when the fields hold an errorCode such as 403043; the SDK
     * returns the errorCode of the response.
     */
    public int getErrorCode() { return 0; }

    public <T> T getField(String key, Class<T> type) { return type.cast(fields.get(key)); }
}
