/*
 * Chooses the SSAI description class from the "integration" string. YOSPACE is mapped directly by
 * a plain Gson, while GOOGLE_DAI goes back through GsonHelper so that
 * GoogleDaiConfigurationDeserializer picks the live or VOD subclass. A missing key, an unknown
 * value or an unhandled integration throws JsonParseException.
 */
package com.valsafen.android.internal.util.json;

import com.valsafen.android.api.source.ssai.GoogleDaiConfiguration;
import com.valsafen.android.api.source.ssai.SsaiIntegration;
import com.valsafen.android.api.source.ssai.YoSpaceDescription;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class SsaiDescriptionDeserializer implements JsonDeserializer {
    public static Gson gson = new Gson();

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.getAsJsonObject().has("integration")) {
            SsaiIntegration integration = SsaiIntegration.from(json.getAsJsonObject().get("integration").getAsString());
            if (integration == null) {
                throw new JsonParseException("SSAI Integration does not exist");
            }
            switch (integration) {
                case YOSPACE:
                    return gson.fromJson(json, YoSpaceDescription.class);
                case GOOGLE_DAI:
                    // Turned back into a string because GsonHelper.fromJson accepts only text. The
                    // Gson built there lacks the TypedSource deserializer, which this value does
                    // not use.
                    return GsonHelper.fromJson(json.getAsJsonObject().toString(), GoogleDaiConfiguration.class);
                default:
                    throw new JsonParseException("Deserializer NOT implemented");
            }
        }
        throw new JsonParseException("Integration does not exist");
    }
}
