/*
 * Untyped key-value store built on JsonDataHolder.
 */
package com.valsafen.android.internal.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Key-value data of any type, written to JSON as an object.
 */
public class DataMap extends JsonDataHolder<Object> {

    /**
     * HashMap allows null keys and values, so get returns null both for a missing key and for a
     * stored null.
     */
    public DataMap() {
        this(new HashMap<String, Object>());
    }

    public DataMap(Map<String, Object> data) {
        super(data);
    }

    public Object get(String key) {
        return data.get(key);
    }

    public void put(String key, Object value) {
        data.put(key, value);
    }
}
