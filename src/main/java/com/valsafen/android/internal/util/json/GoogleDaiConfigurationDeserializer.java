/*
 * Picks the concrete Google DAI configuration class from the "availabilityType" string: LIVE gives
 * GoogleDaiLiveConfiguration and VOD gives GoogleDaiVodConfiguration, each filled in by a plain
 * Gson instance. Unlike the DRM deserializer there is no fallback. A missing key, an unrecognised
 * value or an unhandled StreamType all throw JsonParseException.
 */
package com.valsafen.android.internal.util.json;

import com.valsafen.android.api.source.ssai.StreamType;
import com.valsafen.android.api.source.ssai.dai.GoogleDaiLiveConfiguration;
import com.valsafen.android.api.source.ssai.dai.GoogleDaiVodConfiguration;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class GoogleDaiConfigurationDeserializer implements JsonDeserializer {
    /**
     * Plain Gson without the hierarchy adapter that GsonHelper registers for
     * GoogleDaiConfiguration. That adapter also covers subclasses, so using the helper's Gson here
     * would send the concrete classes straight back into this deserializer.
     */
    public static Gson gson = new Gson();

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.getAsJsonObject().has("availabilityType")) {
            StreamType availabilityType = StreamType.from(json.getAsJsonObject().get("availabilityType").getAsString());
            if (availabilityType == null) {
                throw new JsonParseException("StreamType does not exist");
            }
            switch (availabilityType) {
                case LIVE:
                    return gson.fromJson(json, GoogleDaiLiveConfiguration.class);
                case VOD:
                    return gson.fromJson(json, GoogleDaiVodConfiguration.class);
                default:
                    throw new JsonParseException("Deserializer NOT implemented");
            }
        }
        throw new JsonParseException("AvailabilityType does not exist");
    }
}
