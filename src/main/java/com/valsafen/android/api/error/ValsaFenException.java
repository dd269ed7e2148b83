/*
 * Checked, so callers must catch or declare it. The category is not stored; ErrorCategory.fromCode
 * derives it from code.
 */
package com.valsafen.android.api.error;

/**
 * An error of the player, with its code and category.
 */
public class ValsaFenException extends Exception {

    public final ErrorCode code;

    public ValsaFenException(ErrorCode code, String message, Exception cause) {
        super( message,  cause);
        this.code = code;
    }
}
