/*
 * Turns Moat ad tracking on or off as each new source arrives, then wires ad-break events to
 * per-ad processors. handleNewSource picks the Moat options, starts a reflective tracker and
 * registers the break begin and end processors. Break begin adds the ad-begin processor, and break
 * end removes the per-ad and player processors. Every processor added through
 * registerEventProcessor is also recorded per dispatcher in eventProcessors, and that record is
 * what the removal paths work from.
 */
package com.valsafen.android.internal.source.moat;

import android.util.Pair;
import android.view.View;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.ads.AdBeginEvent;
import com.valsafen.android.api.event.ads.AdEndEvent;
import com.valsafen.android.api.event.ads.AdsEventTypes;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.event.player.VolumeChangeEvent;
import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.source.analytics.AnalyticsDescription;
import com.valsafen.android.api.source.analytics.AnalyticsIntegration;
import com.valsafen.android.api.source.analytics.MoatOptions;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.event.InternalEventDispatcher;
import com.valsafen.android.internal.global.ValsaFenGlobalImpl;
import com.valsafen.android.internal.adimpl.AdsImpl;
import com.valsafen.android.internal.player.AsyncSourceChangePreProcessor;
import com.valsafen.android.internal.player.PlayerImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoatIntegration implements AsyncSourceChangePreProcessor {

    public static final String GDFP_STRING = "GDFP";
    public static final int MAX_AD_DURATION = 20;
    public static final Integer TIME_UNAVAILABLE = Integer.MIN_VALUE;

    public ValsaFenGlobalImpl valsaFenGlobal;
    public PlayerImpl player;

    /**
     * For each dispatcher, the (event type, processor) pairs added through registerEventProcessor,
     * in registration order with duplicates kept.
     */
    public HashMap<InternalEventDispatcher, List<Pair<EventType, EventProcessor>>> eventProcessors;
    public MoatInterface moatHelper;
    public View adHolderView;
    public MoatOptions globalMoatOptions;
    /**
     * Takes the result of the tracker's start call. stopMoatTracking does nothing while this is
     * false.
     */
    public boolean isRunning;

    public boolean isTimeAndDurationWorkaroundApplied;
    /**
     * stopMoatTracking asks the tracker to stop tracking only when this is set.
     */
    public boolean isTracking;

    public EventProcessor<AdBeginEvent> eventProcessorAdBegin;
    public EventProcessor<AdEndEvent> eventProcessorAdEnd;
    public EventProcessor<VolumeChangeEvent> volumeChangeEventProcessor;
    public EventProcessor commonEventProcessor;

    @Override
    public void handleNewSource(SourceDescription sourceDescription, final RequestCallback<SourceDescription> callback) {
        // A null source is handled like a source without Moat options: tracking is stopped and the
        // callback still receives the null.
        if (sourceDescription != null) {
            MoatOptions moatOptions = this.globalMoatOptions;
            // Global options take priority. Otherwise the first analytics entry whose integration
            // is MOAT is used, and the cast throws ClassCastException if that entry is not a
            // MoatOptions.
            if (moatOptions == null) {
                // fall back to the first Moat analytics entry of the source
                for (AnalyticsDescription analyticsDescription : sourceDescription.getAnalytics()) {
                    if (analyticsDescription.getIntegration() == AnalyticsIntegration.MOAT) {
                        moatOptions = (MoatOptions) analyticsDescription;
                        break;
                    }
                }
            }

            // A running tracker is stopped first, so each new source starts with a fresh tracker
            // and an empty processor map.
            if (moatOptions != null) {
                if (isRunning) {
                    stopMoatTracking();
                }

                synchronized (this) {
                    // Rechecked under the same lock that stopMoatTracking holds. The break
                    // processors are registered whatever start returns, and isRunning takes
                    // start's result.
                    if (!isRunning) {
                        moatHelper = new ReflectiveMoatTracker(moatOptions.getNamespace());
                        isRunning = moatHelper.start(moatOptions, valsaFenGlobal.getApplication());

                        AdsImpl ads = (AdsImpl) player.getAds();
                        registerEventProcessor(ads, AdsEventTypes.AD_BREAK_BEGIN, new AdBreakBeginProcessor(this, ads));
                        registerEventProcessor(ads, AdsEventTypes.AD_BREAK_END, new AdBreakEndProcessor(this));
                    }
                }
            } else {
                stopMoatTracking();
            }
        } else {
            stopMoatTracking();
        }
        // Called on every path, after any stop or start, with the source unchanged.
        callback.handleResult(sourceDescription);
    }

    /**
     * Static bridge that AdBreakBeginProcessor uses to reach the private registerEventProcessor.
     */
    public static void addEventProcessor(
            MoatIntegration moatIntegration, InternalEventDispatcher eventDispatcher, EventType eventType, EventProcessor eventProcessor) {
        moatIntegration.registerEventProcessor(eventDispatcher, eventType, eventProcessor);
    }

    public static EventProcessor getAdBeginProcessor(MoatIntegration moatIntegration) {
        return moatIntegration.eventProcessorAdBegin;
    }

    /**
     * Removes rather than adds. From the ads dispatcher it drops the AD_BEGIN, AD_END and three
     * quartile processors, and from the player it drops the PAUSE, PLAY, VOLUMECHANGE, ENDED and
     * ERROR processors.
     */
    public static void registerAllListeners(MoatIntegration moatIntegration) {
        AdsImpl ads = (AdsImpl) moatIntegration.player.getAds();

        moatIntegration.unregisterEventProcessor(ads, AdsEventTypes.AD_BEGIN, moatIntegration.eventProcessorAdBegin);
        moatIntegration.unregisterEventProcessor(ads, AdsEventTypes.AD_END, moatIntegration.eventProcessorAdEnd);
        moatIntegration.unregisterEventProcessor(ads, AdsEventTypes.AD_FIRST_QUARTILE, moatIntegration.commonEventProcessor);
        moatIntegration.unregisterEventProcessor(ads, AdsEventTypes.AD_MIDPOINT, moatIntegration.commonEventProcessor);
        moatIntegration.unregisterEventProcessor(ads, AdsEventTypes.AD_THIRD_QUARTILE, moatIntegration.commonEventProcessor);
        moatIntegration.unregisterEventProcessor(moatIntegration.player, PlayerEventTypes.PAUSE, moatIntegration.commonEventProcessor);
        moatIntegration.unregisterEventProcessor(moatIntegration.player, PlayerEventTypes.PLAY, moatIntegration.commonEventProcessor);
        moatIntegration.unregisterEventProcessor(moatIntegration.player, PlayerEventTypes.VOLUMECHANGE, moatIntegration.volumeChangeEventProcessor);
        moatIntegration.unregisterEventProcessor(moatIntegration.player, PlayerEventTypes.ENDED, moatIntegration.commonEventProcessor);
        moatIntegration.unregisterEventProcessor(moatIntegration.player, PlayerEventTypes.ERROR, moatIntegration.commonEventProcessor);
    }

    private void unregisterEventProcessor(InternalEventDispatcher eventDispatcher, EventType eventType, EventProcessor eventProcessor) {
        // With no recorded pairs for this dispatcher, nothing is removed from the player's
        // dispatcher either.
        if (!eventProcessors.containsKey(eventDispatcher)) {
            return;
        }

        // Collects the pairs to keep. A pair is dropped only when both its type and its processor
        // are the same references as the arguments. Example: removing (AD_BEGIN,p) from
        // [(AD_BEGIN,p),(AD_END,q),(AD_BEGIN,p)] leaves [(AD_END,q)], so repeated registrations
        // all go at once.
        List<Pair<EventType, EventProcessor>> removableEventProcessors = new ArrayList<>();
        player.getPlayerEventDispatcher().removeEventProcessor(eventDispatcher, eventType, eventProcessor);

        for (Pair<EventType, EventProcessor> eventProcessor1 : eventProcessors.get(eventDispatcher)) {
            if (eventProcessor1.first != eventType || eventProcessor1.second != eventProcessor) {
                removableEventProcessors.add(eventProcessor1);
            }
        }

        eventProcessors.put(eventDispatcher, removableEventProcessors);
    }

    private void registerEventProcessor(
            InternalEventDispatcher eventDispatcher, EventType eventType, EventProcessor eventProcessor) {
        // Registers with the player's dispatcher first, then records the pair so it can be found
        // for removal later.
        player.getPlayerEventDispatcher()
                .addEventProcessor(eventDispatcher, eventType, eventProcessor);

        if (!eventProcessors.containsKey(eventDispatcher)) {
            eventProcessors.put(eventDispatcher, new ArrayList<>());
        }

        eventProcessors.get(eventDispatcher).add(Pair.create(eventType, eventProcessor));
    }

    public synchronized void stopMoatTracking() {
        if (!isRunning) {
            return;
        }

        // Removes every recorded pair from the player's dispatcher, then empties each list and the
        // map.
        for (Map.Entry<InternalEventDispatcher, List<Pair<EventType, EventProcessor>>> eventType : eventProcessors
                .entrySet()) {
            for (Pair<EventType, EventProcessor> eventProcessor : eventType.getValue()) {
                player.getPlayerEventDispatcher().removeEventProcessor(eventType.getKey(), eventProcessor.first, eventProcessor.second);
            }
            List<Pair<EventType, EventProcessor>> eventProcessors = eventType.getValue();
            eventProcessors.clear();
        }
        eventProcessors.clear();
        // The tracker is stopped only if isTracking is set. State is reset either way, so the next
        // source can start a new tracker.
        if (moatHelper != null && isTracking) {
            moatHelper.stopTracking();
        }
        isTracking = false;
        moatHelper = null;
        isRunning = false;
    }
}
