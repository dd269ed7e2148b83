/*
 * Holds only the integration, in a final field; subclasses such as GoogleImaAdDescription pass
 * their fixed constant to this constructor.
 */
package com.valsafen.android.api.source.addescription;

import com.valsafen.android.api.source.AdIntegration;

/**
 * Base of the ad descriptions of a source; the integration tells which one plays it.
 */
public class AdDescription {

    public final AdIntegration integration;

    public AdDescription(AdIntegration integration) {
        this.integration = integration;
    }
}
