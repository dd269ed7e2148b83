/*
 * Holds only which SSAI integration a description is for, which each subclass passes to this
 * constructor.
 */
package com.valsafen.android.api.source.ssai;

/**
 * Base of the server-side ad insertion descriptions of a typed source.
 */
public class SsaiDescription {

    public final SsaiIntegration integration;

    public SsaiDescription(SsaiIntegration integration) {
        this.integration = integration;
    }
}
