/*
 * Wraps a JSONObject so that parsing and typed reads never throw: every JSONException is logged
 * through the inherited logError and a fixed fallback value is returned. Either constructor leaves
 * the jsonObject field non-null, so every getter can run without null checks. The fallback differs
 * by type, so a caller that must tell a missing key from a real value should call has first.
 */
package com.valsafen.android.internal.util.json2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// wrapping multiple JSONOBject accessor methods which need to use try catch block each time,
// into one. Errors are logged and a common default value (empty JsonObject) is returned, to avoid breaking
// the code with multiple error catches.
public class JsonObjectWrapper extends JsonErrorLogger {
  public final JSONObject jsonObject;

  public JsonObjectWrapper(String jsonString) {
    JSONObject jsonObject;
    try {
      jsonObject = new JSONObject(jsonString);
    } catch (JSONException e) {
      logError(e);
      jsonObject = new JSONObject();
    }
    this.jsonObject = jsonObject;
  }

  public JsonObjectWrapper(JSONObject providedObject) {
    this.jsonObject = providedObject != null ? providedObject : new JSONObject();
  }

  /**
   * Keys listed in keysOnly but absent from this object are left out of the result, and the
   * wrapped object itself is not changed.
   */
  public JSONObject copyWithKeys(String[] keysOnly) {
    JSONObject filteredObject;
    try {
      filteredObject = new JSONObject(this.jsonObject, keysOnly);
    } catch (JSONException e) {
      logError(e);
      filteredObject = new JSONObject();
    }
    return filteredObject;
  }

  public Object getValue(String key){
    Object value;
    try {
      value = jsonObject.get(key);
    } catch (JSONException e) {
      logError(e);
      // The fallback is a new plain Object, which is distinct from every JSON value,
      // JSONObject.NULL included.
      value = new Object();
    }
    return value;
  }

  public JSONObject getJsonObject() {
    return jsonObject;
  }

  public boolean getBoolean(String key) {
    boolean value;
    try {
      value = jsonObject.getBoolean(key);
    } catch (JSONException e) {
      logError(e);
      value = false;
    }
    return value;
  }

  public double getDouble(String key) {
    double value;
    try {
      value = jsonObject.getDouble(key);
    } catch (JSONException e) {
      logError(e);
      value = 0;
    }
    return value;
  }

  public int getInt(String key) {
    int value;
    try {
      value = jsonObject.getInt(key);
    } catch (JSONException e) {
      logError(e);
      // -1 is both the failure value and a valid stored number, so a stored -1 looks the same as a
      // missing or non-numeric key.
      value = -1;
    }
    return value;
  }

  public JSONArray getNestedArray(String arrayKey) {
    JSONArray nestedArray;
    try {
      nestedArray = jsonObject.getJSONArray(arrayKey);
    } catch (JSONException e) {
      logError(e);
      nestedArray = new JSONArray();
    }
    return nestedArray;
  }

  public JSONObject getNestedObject(String objectKey) {
    JSONObject nestedObject;
    try {
      nestedObject = jsonObject.getJSONObject(objectKey);
    } catch (JSONException e) {
      logError(e);
      nestedObject = new JSONObject();
    }
    return nestedObject;
  }

  public Long getLong(String key) {
    Long value;
    try {
      value = jsonObject.getLong(key);
    } catch (JSONException e) {
      // Failures whose message begins with "Value null at" are not logged. Every failure, logged
      // or not, returns null, which is why the return type is the boxed Long.
      if (!e.getMessage().startsWith("Value null at"))
        logError(e);
      value = null;
    }
    return value;
  }

  public String getString(String key) {
    String value;
    try {
      value = jsonObject.getString(key);
    } catch (JSONException e) {
      logError(e);
      value = "";
    }
    return value;
  }

  public boolean has(String key) {
    return jsonObject.has(key);
  }
}
