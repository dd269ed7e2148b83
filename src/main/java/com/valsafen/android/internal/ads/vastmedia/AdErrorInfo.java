package com.valsafen.android.internal.ads.vastmedia;

import ads.api.c;

/**
 * Flattens an ad error into plain fields. The type is the enum constant's name.
 */
public class AdErrorInfo {
    public int errorCode;
    public String message;
    public String type;

    public AdErrorInfo(c adError) {
        this.message = adError.getMessage();
        // Throws NullPointerException if b() returns null.
        this.type = adError.b().name();
        this.errorCode = adError.a();
    }
}
