/*
 * Builds a fresh Gson on every call with each custom adapter of this package registered, and
 * offers static shortcuts for serializing and parsing. The TypedSource deserializer is optional
 * because it calls fromJson itself, with the flag off, to read TypedSource fields; this keeps it
 * from invoking itself endlessly. Parsing enables it only when the target class is exactly
 * SourceDescription.
 */
package com.valsafen.android.internal.util.json;

import com.valsafen.android.api.contentprotection.Request;
import com.valsafen.android.api.contentprotection.Response;
import com.valsafen.android.api.error.ValsaFenException;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.api.source.drm.DRMConfiguration;
import com.valsafen.android.api.source.ssai.GoogleDaiConfiguration;
import com.valsafen.android.api.source.ssai.SsaiDescription;
import com.valsafen.android.api.source.verizonmedia.VerizonMediaSource;
import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaAssetInfoResponse;
import com.valsafen.android.internal.util.JsonDataHolder;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

public class GsonHelper {

    public static Gson createGson(boolean withTypedSourceDeserializer) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // registerTypeAdapter matches only the exact declared type, whereas the
        // registerTypeHierarchyAdapter calls below also cover every subclass or implementation.
        // For example, a value declared as any Request subtype is still handled by RequestAdapter.
        gsonBuilder.registerTypeAdapter(JsonDataHolder.class, new JsonObjectAdapter());
        gsonBuilder.registerTypeAdapter(DRMConfiguration.class, new DRMConfigurationDeserializer());
        gsonBuilder.registerTypeAdapter(SsaiDescription.class, new SsaiDescriptionDeserializer());
        gsonBuilder.registerTypeAdapter(VerizonMediaSource.class, new VerizonMediaSourceAdapter());
        gsonBuilder.registerTypeAdapter(VerizonMediaAssetInfoResponse.class, new AssetInfoDeserializer());
        gsonBuilder.registerTypeHierarchyAdapter(GoogleDaiConfiguration.class, new GoogleDaiConfigurationDeserializer());
        gsonBuilder.registerTypeAdapter(ValsaFenException.class, new ExceptionDeserializer());
        gsonBuilder.registerTypeHierarchyAdapter(Request.class, new RequestAdapter());
        gsonBuilder.registerTypeHierarchyAdapter(Response.class, new ResponseDeserializer());
        gsonBuilder.disableHtmlEscaping();

        if (withTypedSourceDeserializer) {
            gsonBuilder.registerTypeAdapter(TypedSource.class, new TypedSourceDeserializer());
        }
        return gsonBuilder.create();
    }

    public static JsonElement toJsonElement(Object object) {
        return createGson(object instanceof SourceDescription).toJsonTree(object);
    }

    public static String toJson(Object object) {
        return createGson(object instanceof SourceDescription).toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        // A subclass of SourceDescription does not pass this equals check, so it is parsed without
        // the TypedSource deserializer.
        return fromJson(json, classOfT, classOfT.equals(SourceDescription.class));
    }

    public static <T> T fromJson(String json, Class<T> classOfT, boolean withTypedSourceDeserializer) {
        return createGson(withTypedSourceDeserializer).fromJson(json, classOfT);
    }

}
