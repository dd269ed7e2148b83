/*
 * No @SerializedName here, so Gson matches these constants by their exact uppercase names;
 * renaming one changes what it matches.
 */
package com.valsafen.android.api.cast.chromecast;

/**
 * Cause of a cast error, under the names the page sends.
 */
public enum ErrorCode {
    CANCEL,
    TIMEOUT,
    API_NOT_INITIALIZED,
    INVALID_PARAMETER,
    EXTENSION_NOT_COMPATIBLE,
    EXTENSION_MISSING,
    RECEIVER_UNAVAILABLE,
    SESSION_ERROR,
    CHANNEL_ERROR,
    LOAD_MEDIA_FAILED
}
