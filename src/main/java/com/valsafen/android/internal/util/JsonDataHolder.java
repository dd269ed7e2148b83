/*
 * Base of map-backed data objects, compared by the content of their map.
 */
package com.valsafen.android.internal.util;

import java.util.Map;
import java.util.Objects;

/**
 * A map of values that Gson writes as a plain JSON object (see JsonObjectAdapter); subclasses
 * keep a constructor taking the Map.
 */
public class JsonDataHolder<V> {

    protected final Map<String, V> data;

    public JsonDataHolder(Map<String, V> data) {
        // Stored by reference, so later changes to the caller's map show here.
        this.data = data;
    }

    public Map<String, V> getData() {
        return data;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Needs an exact class match: a DataMap and a ParameterMap over equal maps are not equal.
        if (other == null || getClass() != other.getClass()) return false;
        return Objects.equals(data, ((JsonDataHolder<?>) other).data);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(data);
    }
}
