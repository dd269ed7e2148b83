/*
 * Fixed table of common HTTP status codes with their standard reason phrases, looked up by number
 * through fromCode.
 */
package com.valsafen.android.internal.util;

/**
 * HTTP status codes with their reason phrases.
 */
public enum HttpStatus {
    CONTINUE(100, "Continue"),
    OK(200, "OK"),
    NO_CONTENT(204, "No Content"),
    PARTIAL_CONTENT(206, "Partial Content"),
    MOVED_PERMANENTLY(301, "Moved Permanently"),
    FOUND(302, "Found"),
    NOT_MODIFIED(304, "Not Modified"),
    BAD_REQUEST(400, "Bad Request"),
    UNAUTHORIZED(401, "Unauthorized"),
    FORBIDDEN(403, "Forbidden"),
    NOT_FOUND(404, "Not Found"),
    INTERNAL_SERVER_ERROR(500, "Internal Server Error"),
    BAD_GATEWAY(502, "Bad Gateway"),
    SERVICE_UNAVAILABLE(503, "Service Unavailable");

    public final int code;
    public final String reasonPhrase;

    HttpStatus(int code, String reasonPhrase) {
        this.code = code;
        this.reasonPhrase = reasonPhrase;
    }

    public int getCode() {
        return code;
    }

    /**
     * Same value as getCode(); both read the code field.
     */
    public int getStatusCode() {
        return code;
    }

    public String getReasonPhrase() {
        return reasonPhrase;
    }

    /**
     * The status of {@code code}, or null for a code not listed here.
     */
    public static HttpStatus fromCode(int code) {
        // Linear scan of the fourteen constants: fromCode(404) gives NOT_FOUND, while
        // fromCode(418) gives null because that code is not listed.
        for (HttpStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return null;
    }
}
