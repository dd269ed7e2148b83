/*
 * Rebuilds a content-protection Response as a ResponseImpl from JSON holding url, status,
 * statusText, headers, a Base64 body and the originating request. The request is not a nested
 * object but a string containing JSON. It is therefore parsed a second time and then handed to
 * RequestAdapter.parseRequest.
 */
package com.valsafen.android.internal.util.json;

import android.util.Base64;

import com.valsafen.android.api.contentprotection.Request;
import com.valsafen.android.api.contentprotection.Response;
import com.valsafen.android.internal.contentprotection.ResponseImpl;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class ResponseDeserializer implements JsonDeserializer {

    /**
     * RequestAdapter has no fields, so sharing one instance across calls carries no state between
     * them.
     */
    public final RequestAdapter requestDeserializer = new RequestAdapter();

    public Response parseResponse(JsonElement json,
                                JsonDeserializationContext context) throws JsonParseException {
        JsonObject object = json.getAsJsonObject();

        // For example, "request" holds the text {"url":...} and this turns that text into an
        // object. A request stored as a plain object instead of a string would make getAsString
        // throw.
        JsonElement requestElement = new JsonParser().parse(object.get("request").getAsString());
        JsonObject requestObject = requestElement.getAsJsonObject();
        Request request = requestDeserializer.parseRequest(requestObject);

        // parsing the header
        Map<String, String> headers = new HashMap<>();
        for(Map.Entry<String, JsonElement> header : object.get("headers").getAsJsonObject().entrySet()) {
            headers.put(header.getKey(), header.getValue().getAsString());
        }

        // Decoded the same way as the request body. url, status and statusText must all be
        // present, or the chained getters fail.
        byte[] body = Base64.decode(object.get("body").getAsString(), Base64.DEFAULT);

        return new ResponseImpl(
                request,
                object.get("url").getAsString(),
                object.get("status").getAsInt(),
                object.get("statusText").getAsString(),
                headers,
                body
        );
    }

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return parseResponse(json, context);
    }
}
