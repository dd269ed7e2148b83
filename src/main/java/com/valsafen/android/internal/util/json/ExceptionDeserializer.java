/*
 * Rebuilds a ValsaFenException, or its ContentProtectionException subtype, from a JSON error
 * object, choosing the class from the category that the numeric "code" maps to. A nested "cause"
 * object is turned into a chained exception first, recursively when it is itself a full error. The
 * whole chain therefore exists before the outer exception is created around it.
 */
package com.valsafen.android.internal.util.json;

import com.valsafen.android.api.error.ContentProtectionException;
import com.valsafen.android.api.error.ErrorCategory;
import com.valsafen.android.api.error.ErrorCode;
import com.valsafen.android.api.error.ValsaFenException;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ExceptionDeserializer implements JsonDeserializer {

    public ValsaFenException parseException(JsonElement json,
                                JsonDeserializationContext context) throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        Exception cause = null;
        // Gson's getAsJsonObject(name) returns null for a missing member, so an absent "cause"
        // leaves cause null. A cause with neither code plus category nor a message is also
        // dropped.
        if (object.getAsJsonObject("cause") != null) {
            JsonObject causeJson = object.getAsJsonObject("cause");
            if (causeJson.has("code") && causeJson.has("category")) {
                // A cause that has both "code" and "category" is parsed as a full error, so three
                // nested error objects produce three linked exceptions.
                cause = parseException(causeJson, context);
            } else if (causeJson.has("message")) {
                cause = new Exception(causeJson.get("message").getAsString());
            }
        }
        // JsonObjectWrapper is built from the object's string form, and all remaining fields are
        // read through it.
        JsonObjectWrapper jsObjectWrapper = new JsonObjectWrapper(object.toString());
        ErrorCode errorCode = ErrorCode.fromId(jsObjectWrapper.getInt("code"));
        String message = jsObjectWrapper.getString("message");
        ErrorCategory category = ErrorCategory.fromCode(errorCode);
        switch (category) {
            case CONTENT_PROTECTION:
                // url, statusText and response are optional and become null when absent, while
                // status and systemCode are read without a presence check.
                String url = jsObjectWrapper.has("url") ? jsObjectWrapper.getString("url"): null;
                int status = jsObjectWrapper.getInt("status");
                String statusText = jsObjectWrapper.has("statusText") ? jsObjectWrapper.getString("statusText") : null;
                String response = jsObjectWrapper.has("response") ? jsObjectWrapper.getString("response") : null;
                int systemCode = jsObjectWrapper.getInt("systemCode");
                return new ContentProtectionException(errorCode, message, cause, url, status, statusText, response, systemCode);
            case SOURCE:
            case MANIFEST:
            case MEDIA:
            case NETWORK:
            case LICENSE:
            case CONFIGURATION:
            case SUBTITLE:
                return new ValsaFenException(errorCode, message, cause);
            // Any category not listed above ends parsing with JsonParseException.
            default:
                throw new JsonParseException("Can't parse the error.");
        }
    }

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return parseException(json, context);
    }
}
