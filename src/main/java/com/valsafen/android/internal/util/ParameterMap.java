/*
 * String-valued JsonDataHolder; the map passed in is kept, not copied.
 */
package com.valsafen.android.internal.util;

import java.util.Map;

/**
 * String parameters, written to JSON as an object.
 */
public class ParameterMap extends JsonDataHolder<String> {

    public ParameterMap(Map<String, String> data) {
        super(data);
    }
}
