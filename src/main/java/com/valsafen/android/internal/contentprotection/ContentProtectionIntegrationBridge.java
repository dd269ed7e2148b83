package com.valsafen.android.internal.contentprotection;

import android.webkit.JavascriptInterface;

import com.valsafen.android.api.contentprotection.ContentProtectionIntegration;
import com.valsafen.android.api.source.drm.DRMConfiguration;
import com.valsafen.android.internal.bridge.JavaScriptCallbackInvoker;
import com.valsafen.android.internal.contentprotection.provider.ContentProtectionIntegrationInitProvider;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.ResultCallback;
import com.valsafen.android.internal.util.json.GsonHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles the communication between JavaScript and native code for content protection integrations.
 * When a ContentProtectionIntegrationInit is registered with the init provider,
 * this bridge is notified through its {@link #integrationInitResultCallback} and registers it on the JavaScript side.
 */
public class ContentProtectionIntegrationBridge {

    /**
     * Name under which this object is exposed to JavaScript; the JavaScript side must use exactly
     * this name.
     */
    public static final String CONTENT_PROTECTION_INTEGRATION_DOWNWARD_BRIDGE = "contentProtectionIntegrationDownwardBridge";
    public static final String CONTENT_PROTECTION_INTEGRATION_CALLBACK_HANDLER = "contentProtectionIntegrationCallbackHandler";

    public final JavaScriptBridge javaScript;

    public final JavaScriptCallbackInvoker callbackHandler;

    public final ContentProtectionIntegrationInitProvider initProvider;

    /**
     * Ids are handed to JavaScript and later passed back to buildContentProtectionIntegration, so
     * an entry must stay under its id for as long as JavaScript may use it.
     */
    public final Map<Integer, ContentProtectionIntegrationInit> idToInit = new HashMap<>();


    public ContentProtectionIntegrationBridge(JavaScriptBridge javaScript, ContentProtectionIntegrationInitProvider initProvider) {
        this.javaScript = javaScript;
        this.initProvider = initProvider;

        // Prepare the Callback handler.
        callbackHandler = new JavaScriptCallbackInvoker(javaScript, CONTENT_PROTECTION_INTEGRATION_CALLBACK_HANDLER);

        // Add this object to the global scope.
        javaScript.addJavascriptInterface(this, CONTENT_PROTECTION_INTEGRATION_DOWNWARD_BRIDGE);


        // The callback is kept in a field so the same instance can later be passed to
        // removeCallback.
        integrationInitResultCallback = result -> onIntegrationInitResult((ContentProtectionIntegrationInit) result);
        // Go through all registered integrations and register them.
        for (ContentProtectionIntegrationInit init : initProvider.getContentProtectionIntegrationInits()) {
            // Inits registered before this bridge existed are replayed here; later ones arrive
            // through the callback added below.
            registerIntegration(init);
        }
        // Added after the replay so an init is not registered twice.
        initProvider.addCallback(integrationInitResultCallback);
    }

    /**
     * Stores the given ContentProtectionIntegrationInit under a new id and registers it
     * as a content protection integration on the JavaScript side.
     * @param init The ContentProtectionIntegrationInit to register.
     */
    private void registerIntegration(ContentProtectionIntegrationInit init) {
        // Put it in the collection.
        int id = idToInit.size();
        // Ids are 0, 1, 2, ... since entries are only ever added; e.g. with two inits stored, the
        // next gets id 2.
        idToInit.put(id, init);

        // Register the integration on the JavaScript side.
        String code = String.format(
                "ValsaFen.registerContentProtectionIntegration(\"%s\",\"%s\",contentProtectionIntegrationUpwardBridge.createContentProtectionIntegration(%s));",
                init.getIntegrationId(),
                init.getKeySystem(),
                id
        )   ;

        // The id is inserted unquoted, so JavaScript receives it as a number.
        javaScript.evaluateJavascript(code, JavaScriptBridge.NOOP_HANDLER);
    }

    public final ResultCallback<ContentProtectionIntegrationInit> integrationInitResultCallback;

    private void onIntegrationInitResult(ContentProtectionIntegrationInit result) {
        registerIntegration(result);
    }

    /**
     * Function to create a ContentProtectionIntegration from the ContentProtectionIntegrationInit with the given id.
     * @param uniqueId The id of the ContentProtectionIntegrationInit for which to build the integration.
     * @param jsonConfig The serialized DRMConfiguration.
     * @return The ContentProtectionBridge that will handle the communication from some ContentProtectionIntegration.
     */
    @JavascriptInterface
    public ContentProtectionBridge buildContentProtectionIntegration(int uniqueId, String jsonConfig) {
        // uniqueId is the id given to JavaScript in registerIntegration.
        ContentProtectionIntegrationInit init = idToInit.get(uniqueId);
        if (init == null) {
            throw new IllegalArgumentException("No ContentProtectionIntegrationInit exists with the given id.");
        }

        ContentProtectionIntegration integration;
        // Any failure, whether from parsing or from the factory, is reported as a deserialization
        // error.
        try {
            DRMConfiguration config = GsonHelper.fromJson(jsonConfig, DRMConfiguration.class);
            integration = init.buildIntegration(config);
        } catch (Exception e) {
            throw new IllegalArgumentException("Could not deserialize DRMConfiguration.");
        }

        // Build the ContentProtectionIntegration and put it inside a ContentProtectionBridge.
        ContentProtectionBridge bridge = new ContentProtectionBridge(integration, this.callbackHandler);

        // Return the ContentProtectionBridge.
        return bridge;
    }

    /**
     * Stops this bridge from receiving further inits.
     */
    public void removeIntegrationInitListener() {
        initProvider.removeCallback(integrationInitResultCallback);
    }
}
