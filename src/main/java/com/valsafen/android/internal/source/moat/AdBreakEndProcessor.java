/*
 * When an ad break ends, removes the integration's per-ad and player processors through
 * MoatIntegration.registerAllListeners, undoing what AdBreakBeginProcessor added.
 */
package com.valsafen.android.internal.source.moat;

import com.valsafen.android.api.event.ads.AdBreakEndEvent;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

public class AdBreakEndProcessor implements EventProcessor<AdBreakEndEvent> {

    public final MoatIntegration moatIntegration;

    public AdBreakEndProcessor(MoatIntegration moatIntegration) {
        this.moatIntegration = moatIntegration;
    }

    /**
     * The helper only removes processors, and it skips dispatchers that have no recorded pairs.
     */
    public void processAdBreakEnd() {
        MoatIntegration.registerAllListeners(moatIntegration);
    }

    @Override
    public void handle(AdBreakEndEvent event, JsonObjectWrapper metadata) {
        processAdBreakEnd();
    }
}
