/*
 * Shared warning logger for the JSON wrappers: each swallowed JSONException is logged at warn
 * level under the tag "JsonError".
 */
package com.valsafen.android.internal.util.json2;

import android.util.Log;

import org.json.JSONException;

public class JsonErrorLogger {


    public void logError(JSONException e) {
        Log.w("JsonError", e.getMessage() + ", using empty value instead.");
    }
}
