/*
 * Reacts to the start of an ad break by registering the integration's ad-begin processor for
 * AD_BEGIN on the ads dispatcher, so per-ad handling starts with each break. AdBreakEndProcessor
 * removes it again.
 */
package com.valsafen.android.internal.source.moat;

import com.valsafen.android.api.event.ads.AdBreakBeginEvent;
import com.valsafen.android.api.event.ads.AdsEventTypes;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.adimpl.AdsImpl;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

public class AdBreakBeginProcessor implements EventProcessor<AdBreakBeginEvent> {

    public final MoatIntegration moatIntegration;
    public final AdsImpl adsImpl;

    public AdBreakBeginProcessor(MoatIntegration moatIntegration, AdsImpl adsImpl) {
        this.moatIntegration = moatIntegration;
        this.adsImpl = adsImpl;
    }

    /**
     * Each call records another pair in the integration's map. A later removal drops every
     * matching pair at once.
     */
    public void processAdBreakBegin() {
        MoatIntegration.addEventProcessor(moatIntegration, adsImpl, AdsEventTypes.AD_BEGIN,
                MoatIntegration.getAdBeginProcessor(moatIntegration));
    }

    @Override
    public void handle(AdBreakBeginEvent event, JsonObjectWrapper metadata) {
        processAdBreakBegin();
    }
}
