/*
 * Maps JsonDataHolder types to and from plain JSON objects. Reading turns the JSON into a HashMap
 * and passes it to the target class's Map constructor, and writing emits the holder's data map as
 * a JSON tree. A plain Gson instance does the map conversion, so values inside come out as Gson's
 * default types, such as Double for numbers.
 */
package com.valsafen.android.internal.util.json;

import com.valsafen.android.internal.util.JsonDataHolder;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class JsonObjectAdapter implements JsonSerializer, JsonDeserializer {
    public static Gson gson = new Gson();
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Map map = gson.fromJson(json, HashMap.class);
        Class<?> clazz = ((Class<?>)typeOfT);
        try {
            // The constructor may be private, and setAccessible lets it be called anyway. Any
            // reflection failure, such as a missing Map constructor, prints the stack trace and
            // makes the method return null.
            Constructor<?> constructor = clazz.getDeclaredConstructor(Map.class);
            constructor.setAccessible(true);
            return (JsonDataHolder) constructor.newInstance(map);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        JsonDataHolder holder = (JsonDataHolder) src;
        // A null holder, or a holder whose data is null, yields a null tree.
        return (holder != null && holder.getData() != null) ? gson.toJsonTree(holder.getData()) : null;
    }
}
