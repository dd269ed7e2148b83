/*
 * Extends ValsaFenException with details of a failed HTTP exchange: the URL, the status and its
 * text, the response text and a system code. Every extra field is final and stored exactly as
 * given.
 */
package com.valsafen.android.api.error;

/**
 * A content protection error, with the license request that failed.
 */
public class ContentProtectionException extends ValsaFenException {

    public final String url;
    public final int status;
    public final String statusText;
    public final String response;
    public final int systemCode;

    /**
     * status and systemCode are primitive ints, so the caller must pass some number even when none
     * is known. code, message and cause go to the superclass.
     */
    public ContentProtectionException(ErrorCode code, String message, Exception cause, String url, int status,
                                      String statusText, String response, int systemCode) {
        super( code,  message,  cause);
        this.url = url;
        this.status = status;
        this.statusText = statusText;
        this.response = response;
        this.systemCode = systemCode;
    }

    /**
     * Getters exist only for url, status and statusText; response and systemCode are read through
     * their public fields.
     */
    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }
}
