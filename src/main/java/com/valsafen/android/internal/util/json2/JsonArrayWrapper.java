/*
 * Wraps an org.json JSONArray so that parsing and element reads never throw JSONException. Each
 * failure is logged through the inherited logError and replaced by an empty array or an empty
 * object. Both constructors leave the jsonArray field non-null, so length and getJsonObjectAt can
 * be called without checks.
 */
package com.valsafen.android.internal.util.json2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// wrapping multiple JSONOBject accessor methods which need to use try catch block each time,
// into one. Errors are logged and a common default value (empty JsonObject) is returned, to avoid breaking
// the code with multiple error catches.
public class JsonArrayWrapper extends JsonErrorLogger {

  public final JSONArray jsonArray;

  public JsonArrayWrapper(String jsonAraayString) {
    JSONArray jsonArray;
    try {
      jsonArray = new JSONArray(jsonAraayString);
    } catch (JSONException e) {
      logError(e);
      jsonArray = new JSONArray();
    }
    this.jsonArray = jsonArray;
  }

  public JsonArrayWrapper(JSONArray providedArray) {
    // The given array is stored as is, not copied, so changes made through getJsonArray also show
    // in the caller's array.
    this.jsonArray = providedArray != null ? providedArray : new JSONArray();
  }

  public JSONArray getJsonArray() {
    return jsonArray;
  }

  public int length() {
    return jsonArray.length();
  }

  public JSONObject getJsonObjectAt(int index) {
    JSONObject jsonObject;
    try {
      // An index outside 0..length-1, or an element that is not an object, throws here, and the
      // caller gets a fresh empty JSONObject instead.
      jsonObject = jsonArray.getJSONObject(index);
    } catch (JSONException e) {
      logError(e);
      jsonObject = new JSONObject();
    }
    return jsonObject;
  }
}
