/*
 * Resolves a TypedSource from its "integration" string, reading CUSTOM as a plain TypedSource and
 * VERIZON_MEDIA as a VerizonMediaSource, which GsonHelper maps with its own adapter. Each nested
 * read passes false for the typed-source flag, so the inner Gson never calls this deserializer
 * again.
 */
package com.valsafen.android.internal.util.json;

import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.api.source.verizonmedia.VerizonMediaSource;
import com.valsafen.android.internal.agama.TypedSourceIntegration;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class TypedSourceDeserializer implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.getAsJsonObject().has("integration")) {
            TypedSourceIntegration integration = TypedSourceIntegration.from(json.getAsJsonObject().get("integration").getAsString());
            // A missing key, or a value that from cannot map, falls through to the plain
            // TypedSource read at the end instead of throwing.
            if (integration != null) {
                switch (integration) {
                    case CUSTOM:
                        return (TypedSource) GsonHelper.fromJson(json.toString(), TypedSource.class, false);
                    case VERIZON_MEDIA:
                        return (VerizonMediaSource) GsonHelper.fromJson(json.toString(), VerizonMediaSource.class, false);
                    default:
                        throw new JsonParseException("Deserializer NOT implemented");
                }
            }
        }
        return (TypedSource) GsonHelper.fromJson(json.toString(), TypedSource.class, false);
    }

}
