/*
 * Turns a JSON DRM configuration object into one of the concrete configuration classes by reading
 * its "integration" string. When that key is absent it falls back to the generic pre-integration
 * configuration. GsonHelper registers it for the exact type DRMConfiguration, so any value
 * declared with that type passes through here. The field mapping itself is done by a separate
 * plain Gson instance.
 */
package com.valsafen.android.internal.util.json;

import com.valsafen.android.api.source.drm.DRMIntegrationId;
import com.valsafen.android.api.source.drm.preintegration.AxinomDRMConfiguration;
import com.valsafen.android.api.source.drm.preintegration.AzureDRMConfiguration;
import com.valsafen.android.api.source.drm.preintegration.ConaxDRMConfiguration;
import com.valsafen.android.api.source.drm.preintegration.DRMPreIntegrationConfiguration;
import com.valsafen.android.api.source.drm.preintegration.DRMTodayConfiguration;
import com.valsafen.android.api.source.drm.preintegration.IrdetoConfiguration;
import com.valsafen.android.api.source.drm.preintegration.KeyOSDRMConfiguration;
import com.valsafen.android.api.source.drm.preintegration.TitaniumDRMConfiguration;
import com.valsafen.android.api.source.drm.preintegration.VudrmDRMConfiguration;
import com.valsafen.android.api.source.drm.preintegration.XstreamConfiguration;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class DRMConfigurationDeserializer implements JsonDeserializer {
    /**
     * Plain Gson carrying none of the adapters GsonHelper registers, so fromJson on a concrete
     * class maps fields by reflection rather than routing back into the custom deserializers.
     */
    public static Gson gson = new Gson();

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // getAsJsonObject throws IllegalStateException when the element is not a JSON object, for
        // example an array or a bare string.
        if (json.getAsJsonObject().has("integration")) {
            DRMIntegrationId integrationId = DRMIntegrationId.from(json.getAsJsonObject().get("integration").getAsString());
            // An integration string that DRMIntegrationId.from cannot map yields null and is
            // rejected here, so the switch below never receives a null enum (switching on null
            // would throw NullPointerException).
            if (integrationId == null) {
                throw new JsonParseException("DRM Integration does not exist");
            }
            switch (integrationId) {
                case TITANIUM:
                    return gson.fromJson(json, TitaniumDRMConfiguration.class);
                case VUDRM:
                    return gson.fromJson(json, VudrmDRMConfiguration.class);
                case KEYOS:
                    return gson.fromJson(json, KeyOSDRMConfiguration.class);
                case CONAX:
                    return gson.fromJson(json, ConaxDRMConfiguration.class);
                case DRMTODAY:
                    return gson.fromJson(json, DRMTodayConfiguration.class);
                case IRDETO:
                    return gson.fromJson(json, IrdetoConfiguration.class);
                case XSTREAM:
                    return gson.fromJson(json, XstreamConfiguration.class);
                case AXINOM:
                    return gson.fromJson(json, AxinomDRMConfiguration.class);
                case AZURE:
                    return gson.fromJson(json, AzureDRMConfiguration.class);
                case DRM_PRE_INTEGRATION_CONFIG:
                    return gson.fromJson(json, DRMPreIntegrationConfiguration.class);
                // Reached for any DRMIntegrationId constant not listed above.
                default:
                    throw new JsonParseException("Deserializer NOT implemented");
            }
        } else {
            // Without an "integration" key the object is read as a DRMPreIntegrationConfiguration,
            // the same class used for the DRM_PRE_INTEGRATION_CONFIG case.
            return gson.fromJson(json, DRMPreIntegrationConfiguration.class);
        }
    }
}
