/*
 * Base of the Google DAI requests. It fixes the integration to GOOGLE_DAI, so subclasses only
 * choose live or on-demand.
 */
package com.valsafen.android.api.source.ssai;

/**
 * Google DAI stream request, live or on demand ("availabilityType" in JSON).
 */
public class GoogleDaiConfiguration extends SsaiDescription {

    public final StreamType availabilityType;

    public GoogleDaiConfiguration(StreamType availabilityType) {
        super( SsaiIntegration.GOOGLE_DAI);
        this.availabilityType = availabilityType;
    }
}
