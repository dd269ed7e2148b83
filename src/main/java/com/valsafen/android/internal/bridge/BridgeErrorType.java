/*
 * Error categories whose constant names are passed to JavaScript error callbacks by
 * JavaScriptCallbackInvoker.
 */
package com.valsafen.android.internal.bridge;

public enum BridgeErrorType {
    SESSION_ERROR,
    SERIALIZE_ERROR,
    //generic error
    UNKNOWN
}
