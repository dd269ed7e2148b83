/*
 * Mutable description of one outgoing request. The URL is fixed at construction, while method,
 * headers and body stay null until set. Hooks can set those three through the setters or the
 * public fields before the request is sent.
 */
package com.valsafen.android.api.contentprotection;

import java.util.Map;

/**
 * A certificate or license request.
 */
public class Request {

    /**
     * Final, so changing the target means building a new Request.
     */
    public final String url;
    public RequestMethod method;
    /**
     * Stored by reference: the map is neither copied nor checked.
     */
    public Map<String, String> headers;
    /**
     * The array is kept by reference, so later writes to it change this request's body.
     */
    public byte[] body;

    public Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public RequestMethod getMethod() {
        return method;
    }

    public void setMethod(RequestMethod method) {
        this.method = method;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }
}
