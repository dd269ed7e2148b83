/*
 * Copies an IMA ad error's message, error type name and numeric error code into plain public
 * fields when constructed.
 */
package com.valsafen.android.internal.ads.vastmedia;

import com.google.ads.interactivemedia.v3.api.AdError;

public class AdErrorInfo {
    public int errorCode;
    public String message;
    public String type;

    public AdErrorInfo(AdError adError) {
        this.message = adError.getMessage();
        // Throws NullPointerException if getErrorType() returns null.
        this.type = adError.getErrorType().name();
        this.errorCode = adError.getErrorCodeNumber();
    }
}
