/*
 * Error code with its text; both fields are final and set only in the constructor.
 */
package com.valsafen.android.api.cast.chromecast;

/**
 * An error of the cast connection.
 */
public class CastError {

    public final ErrorCode errorCode;
    public final String description;

    public CastError(ErrorCode errorCode, String description) {
        this.errorCode = errorCode;
        this.description = description;
    }
}
