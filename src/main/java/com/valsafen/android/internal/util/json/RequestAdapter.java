/*
 * Converts content-protection Request objects to and from a JSON form with url, method, headers
 * and a Base64 body. serialize and parseRequest mirror each other, so a request written by one can
 * be read back by the other. ResponseDeserializer also calls parseRequest directly for the request
 * embedded in a response.
 */
package com.valsafen.android.internal.util.json;

import android.util.Base64;

import com.valsafen.android.api.contentprotection.Request;
import com.valsafen.android.api.contentprotection.RequestMethod;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class RequestAdapter implements JsonSerializer, JsonDeserializer {

    public Request parseRequest(JsonElement json) throws JsonParseException {
        JsonObject requestObject = json.getAsJsonObject();

        // Every field is required: get returns null for a missing key, so the chained getAsString
        // fails with NullPointerException.
        Request request = new Request(requestObject.get("url").getAsString());
        // Upper-casing lets lower-case method names match the enum constant names. A name that is
        // not a RequestMethod constant makes valueOf throw IllegalArgumentException.
        request.setMethod(RequestMethod.valueOf(requestObject.get("method").getAsString().toUpperCase()));
        // parsing the header
        Map<String, String> headers = new HashMap<>();
        // Each header value is read with getAsString, so a nested object as a value throws.
        for(Map.Entry<String, JsonElement> header : requestObject.get("headers").getAsJsonObject().entrySet()) {
            headers.put(header.getKey(), header.getValue().getAsString());
        }
        request.setHeaders(headers);
        // Decoding with DEFAULT accepts the line breaks that serialize's DEFAULT encoding inserts,
        // so the round trip restores the exact bytes. Input that is not valid Base64 makes decode
        // throw IllegalArgumentException.
        request.setBody(Base64.decode(requestObject.get("body").getAsString(), Base64.DEFAULT));
        return request;
    }

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return parseRequest(json);
    }

    @Override
    public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        Request request = (Request) src;

        JsonObject result = new JsonObject();

        result.addProperty("url", request.getUrl());
        // parseRequest reads this string back through toUpperCase and valueOf, so the two must
        // stay compatible.
        result.addProperty("method", request.getMethod().toString());

        JsonObject headers = new JsonObject();
        Map<String, String> headerMap = request.getHeaders();

        for (Map.Entry<String, String> header : headerMap.entrySet()) {
            headers.addProperty(header.getKey(), header.getValue());
        }
        result.add("headers", headers);


        // encode the body to a base64 string
        result.addProperty("body", Base64.encodeToString(request.getBody(), Base64.DEFAULT));

        return result;
    }
}
