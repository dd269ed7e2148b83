/*
 * Copies date-range attributes from a JSON object onto a DateRangeCueImpl, both when a cue is
 * first built and when an update event arrives. The end date and the two durations are written
 * only when present, so an update without them keeps earlier values. Class, endOnNext, the scte35
 * payloads and custom attributes are overwritten every time, falling back to null or false. Base64
 * text is decoded into byte arrays, and bad or empty text becomes null.
 */
package com.valsafen.android.internal.player.texttrack.cue;

import android.util.Base64;

import com.valsafen.android.internal.util.Constants;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class DateRangeParser {
    public static final String TAG = "a";
    public static final int DEFAULT_VALUE = 0;

    public static void parseAttributes(JSONObject json, DateRangeCueImpl dateRangeCue) throws ParseException {
        dateRangeCue.setAttributeClass(json.optString("class", null));
        // A date that Constants.parseDate rejects throws ParseException out of this method, so the
        // fields set after this point keep their old values while class has already changed.
        String endDate = json.optString("endDate", null);
        if (endDate != null) {
            dateRangeCue.setEndDate(Constants.parseDate(endDate));
        }
        // NaN marks an absent or non-numeric value: for example, {"duration": 30} sets 30.0, while
        // a JSON without duration leaves the cue's previous duration in place.
        Double duration = json.optDouble("duration", Double.NaN);
        if (!duration.isNaN()) {
            dateRangeCue.setDuration(duration);
        }
        Double plannedDuration = json.optDouble("plannedDuration", Double.NaN);
        if (!plannedDuration.isNaN()) {
            dateRangeCue.setPlannedDuration(plannedDuration);
        }
        dateRangeCue.setEndOnNext(json.optBoolean("endOnNext", false));
        dateRangeCue.setScte35Cmd(decodeBase64(json.optString("scte35Cmd", null)));
        dateRangeCue.setScte35In(decodeBase64(json.optString("scte35In", null)));
        dateRangeCue.setScte35Out(decodeBase64(json.optString("scte35Out", null)));
        // Each entry must be an object with a type and a value. For example, {"n": {"type":
        // "daterange-ca-type_number", "value": 2}} stores n as 2.0, while entries with an unknown
        // type, a missing value or a NaN number are left out.
        final JSONObject customAttributes = json.optJSONObject("customAttributes");
        Map<String, Object> customAttributesHash = null;

        if (customAttributes != null) {
            customAttributesHash = new HashMap<>();

            for (final Iterator<String> keySetIterator = customAttributes.keys(); keySetIterator.hasNext(); ) {
                final String key = keySetIterator.next();
                final JSONObject customAttribute = customAttributes.optJSONObject(key);
                if (customAttribute != null) {
                    final String type = customAttribute.optString("type", null);
                    if (type != null) {
                        switch (type) {
                            case "daterange-ca-type_number":
                                // optDouble without a fallback returns NaN for a missing or
                                // non-numeric value, which the check below drops.
                                Double doubleValue = customAttribute.optDouble("value");
                                if (!doubleValue.isNaN()) {
                                    customAttributesHash.put(key, doubleValue);
                                }
                                break;
                            case "daterange-ca-type_string":
                                String stringValue = customAttribute.optString("value", null);
                                if (stringValue != null) {
                                    customAttributesHash.put(key, stringValue);
                                }
                                break;
                            case "daterange-ca-type_arraybuffer":
                                String byteValue = customAttribute.optString("value", null);
                                if (byteValue != null) {
                                    // Invalid base64 still stores the key, with a null value,
                                    // because decodeBase64 returns null rather than throwing.
                                    customAttributesHash.put(key, decodeBase64(byteValue));
                                }
                                break;
                        }
                    }
                }

            }
        }
        // When the JSON has no customAttributes object this passes null, which gives a wrapper
        // whose asMap is empty.
        dateRangeCue.setCustomAttributes(customAttributesHash);
    }

    public static byte[] decodeBase64(String base64) {
        // Null and empty input both map to null, and the IllegalArgumentException that
        // Base64.decode throws for malformed input also becomes null, so no exception leaves this
        // method.
        if (base64 == null || base64.isEmpty()) {
            return null;
        }
        try {
            return Base64.decode(base64, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
