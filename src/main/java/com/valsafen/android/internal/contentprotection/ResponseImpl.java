/*
 * Holds one content protection response, built once in the constructor with the request it
 * answers, in final fields read back through the Response getters.
 */
package com.valsafen.android.internal.contentprotection;

import com.valsafen.android.api.contentprotection.Request;
import com.valsafen.android.api.contentprotection.Response;

import java.util.Map;

/**
 * A certificate or license response, as the page passes it on.
 */
public class ResponseImpl implements Response {

    public final Request request;
    public final String url;
    public final int status;
    public final String statusText;
    /**
     * The map is stored by reference, like the body.
     */
    public final Map<String, String> headers;
    /**
     * Kept as the array passed in, and getBody returns that same array, so a write to it by anyone
     * who holds it changes this response.
     */
    public final byte[] body;

    public ResponseImpl(Request request, String url, int status, String statusText, Map<String, String> headers, byte[] body) {
        this.request = request;
        this.url = url;
        this.status = status;
        this.statusText = statusText;
        this.headers = headers;
        this.body = body;
    }

    @Override
    public Request getRequest() {
        return request;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public String getStatusText() {
        return statusText;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public byte[] getBody() {
        return body;
    }
}
