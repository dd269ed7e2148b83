/*
 * Keeps the list of registered integration initializers and pushes each new one to subscribed
 * callbacks. A registration first removes any earlier entry with the same integration id and key
 * system, then appends the new entry and notifies every callback synchronously on the calling
 * thread. Subscribers that join later read the existing entries through
 * getContentProtectionIntegrationInits, which returns a copy, and add themselves for future
 * registrations.
 */
package com.valsafen.android.internal.contentprotection.provider;

import android.util.Log;

import com.valsafen.android.api.contentprotection.ContentProtectionIntegrationFactory;
import com.valsafen.android.api.contentprotection.KeySystemId;
import com.valsafen.android.internal.contentprotection.ContentProtectionIntegrationInit;
import com.valsafen.android.internal.util.ResultCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ContentProtectionIntegrationInitProvider {

    public List<ContentProtectionIntegrationInit> contentProtectionIntegrationInits = new ArrayList<>();

    public Set<ResultCallback<ContentProtectionIntegrationInit>> callbacks = new HashSet<>();

    public void addIntegrationInit(String integrationId, KeySystemId keySystem, ContentProtectionIntegrationFactory factory) {
        // First, check if there is another integration with this combination.
        for (ContentProtectionIntegrationInit integrationInit : new ArrayList<>(contentProtectionIntegrationInits)) {
            if (integrationInit.getIntegrationId().equals(integrationId) && integrationInit.getKeySystem().equals(keySystem)) {
                contentProtectionIntegrationInits.remove(integrationInit);
                Log.w("ValsaFen Global", "Overwriting an earlier registered integration for " + integrationId + " and " + keySystem + ".");
            }
        }


        // Then, create an initializer with the desired configuration.
        ContentProtectionIntegrationInit contentProtectionIntegrationInit = new ContentProtectionIntegrationInit(integrationId, keySystem, factory);
        contentProtectionIntegrationInits.add(contentProtectionIntegrationInit);

        // Finally, send it out over all the callbacks.
        for (ResultCallback<ContentProtectionIntegrationInit> callback : callbacks) {
            callback.onResult(contentProtectionIntegrationInit);
        }
    }

    public void removeCallback(ResultCallback<ContentProtectionIntegrationInit> callback) {
        callbacks.remove(callback);
    }

    public List<ContentProtectionIntegrationInit> getContentProtectionIntegrationInits() {
        return new ArrayList<>(contentProtectionIntegrationInits);
    }

    public void addCallback(ResultCallback<ContentProtectionIntegrationInit> callback) {
        callbacks.add(callback);
    }
}
