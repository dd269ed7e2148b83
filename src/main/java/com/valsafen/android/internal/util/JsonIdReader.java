/*
 * Builds JavaScript lookup expressions from a mirrored object's numeric reference, and reads uids
 * and child objects from event JSON. readId, readJsonObject, readChildId and read are aliases of
 * these lookups.
 */
package com.valsafen.android.internal.util;

import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import org.json.JSONObject;

/**
 * Reads the references of mirrored objects out of the page's events. The page keeps every object
 * it mirrors to Java (tracks, cues) in valsafenEventProcessors.objectMirroringMap under a numeric
 * "jsObjectRefId"; the Java side refers to it by the JavaScript expression that looks it up.
 */
public class JsonIdReader {

    public static final String JS_OBJECT_REF_ID = "jsObjectRefId";
    public static final String UID = "uid";

    public static String getJsObjectRefId(JSONObject json) {
        // optInt yields 0 when the key is missing or not a number, so such JSON gives the
        // expression for id 0. An event with jsObjectRefId 7 gives
        // valsafenEventProcessors.objectMirroringMap.get(7).
        return "valsafenEventProcessors.objectMirroringMap.get(" + json.optInt(JS_OBJECT_REF_ID) + ")";
    }

    public static String getJsObjectRefId(JsonObjectWrapper json) {
        return getJsObjectRefId(json.getJsonObject());
    }

    public static String readId(JSONObject json) {
        return getJsObjectRefId(json);
    }

    public static String readId(JsonObjectWrapper json) {
        return getJsObjectRefId(json);
    }

    public static int readUid(JSONObject json) {
        // 0 when uid is missing or not a number.
        return json.optInt(UID);
    }

    public static JSONObject getChildObjectFromJson(JSONObject json, String key) {
        // Null when the key is missing or its value is not a JSON object.
        return json.optJSONObject(key);
    }

    public static JSONObject readJsonObject(JSONObject json, String key) {
        return getChildObjectFromJson(json, key);
    }

    public static JSONObject readChildId(JSONObject json, String key) {
        return getChildObjectFromJson(json, key);
    }

    public static JsonObjectWrapper getChildObject(JsonObjectWrapper json, String key) {
        // The wrapper is built even when the child is missing, with null passed in.
        return new JsonObjectWrapper(json.getJsonObject().optJSONObject(key));
    }

    public static JsonObjectWrapper read(JsonObjectWrapper json, String key) {
        return getChildObject(json, key);
    }
}
