/*
 * Converts VerizonMediaSource objects to and from JSON in which one "id" key holds either an
 * external id object or an array of asset ids. Deserialization picks the builder constructor from
 * the shape of "id", then applies the optional keys assetType, preplayParameters, contentProtected
 * and ping to the builder. Serialization goes the other way: a plain Gson dumps the fields, then
 * the asset-id or external-id entry is renamed to "id" and the parameters entry to
 * "preplayParameters". The output thus uses the keys the deserializer reads.
 */
package com.valsafen.android.internal.util.json;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.valsafen.android.api.source.verizonmedia.VerizonMediaAssetType;
import com.valsafen.android.api.source.verizonmedia.VerizonMediaExternalId;
import com.valsafen.android.api.source.verizonmedia.VerizonMediaPingConfiguration;
import com.valsafen.android.api.source.verizonmedia.VerizonMediaSource;

import java.lang.reflect.Type;
import java.util.HashMap;

// Custom deserializer/serializer that maps the external ID or the asset IDs to the "id" key
public class VerizonMediaSourceAdapter implements JsonSerializer, JsonDeserializer {
    /**
     * A plain Gson with no adapters registered, used for the nested types and for the field dump
     * in serialize; it is static and shared by every instance.
     */
    public static Gson gson = new Gson();

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();

        // A document without "id" gives null instead of a source, as does an "id" object that
        // lacks "userId".
        if (jsonObject.has("id")) {
            VerizonMediaSource.Builder builder;
            if (jsonObject.get("id").isJsonObject()) {
                if (!jsonObject.get("id").getAsJsonObject().has("userId")) {
                    return null;
                }
                VerizonMediaExternalId externalId = gson.fromJson(jsonObject.get("id"), VerizonMediaExternalId.class);
                builder = new VerizonMediaSource.Builder(externalId);
            } else {
                String[] assetId = gson.fromJson(jsonObject.get("id").getAsJsonArray(), String[].class);
                builder = new VerizonMediaSource.Builder(assetId);
            }

            if (jsonObject.has("assetType")) {
                String assetTypeString = jsonObject.get("assetType").getAsString();
                VerizonMediaAssetType assetType = VerizonMediaAssetType.from(assetTypeString);
                builder.assetType(assetType);
            }

            if (jsonObject.has("preplayParameters")) {
                JsonObject paramsObject = jsonObject.getAsJsonObject("preplayParameters");
                HashMap<String, String> params = new HashMap<>();
                // Every parameter value is read with getAsString, so numbers and booleans become
                // their text form, for example 5 becomes "5".
                for (String key : paramsObject.keySet()) {
                    String object = paramsObject.get(key).getAsString();
                    if(object == null) {
                        object = "";
                    }
                    params.put(key, object);
                }
                builder.parameters(params);
            }

            if (jsonObject.has("contentProtected")) {
                boolean contentProtected = jsonObject.get("contentProtected").getAsBoolean();
                builder.contentProtected(contentProtected);
            }

            if (jsonObject.has("ping")) {
                VerizonMediaPingConfiguration ping = gson.fromJson(jsonObject.get("ping"), VerizonMediaPingConfiguration.class);
                builder.ping(ping);
            }

            return builder.build();
        }

        return null;
    }

    @Override
    public JsonElement serialize(final Object src, final Type typeOfSrc, final JsonSerializationContext context) {
        VerizonMediaSource verizonMediaSource = ((VerizonMediaSource) src);
        JsonElement je = gson.toJsonTree(src);
        JsonObject jsonObject = je.getAsJsonObject();

        // The asset-id branch is taken whenever getAssetIds() is non-null; otherwise the external
        // id entry is the one moved under "id".
        if (verizonMediaSource.getAssetIds() != null) {
            jsonObject.add("id", jsonObject.get("assetIds"));
            jsonObject.remove("assetIds");
        } else {
            jsonObject.add("id", jsonObject.get("externalId"));
            jsonObject.remove("externalId");
        }

        // The parameters map is converted by GsonHelper and stored under the key the deserializer
        // expects. When getParameters() is null, no "preplayParameters" key is added.
        if (verizonMediaSource.getParameters() != null) {
            JsonElement paramsElement = GsonHelper.toJsonElement(verizonMediaSource.getParameters());
            jsonObject.add("preplayParameters", paramsElement);
            jsonObject.remove("parameters");
        }

        return jsonObject;
    }
}
