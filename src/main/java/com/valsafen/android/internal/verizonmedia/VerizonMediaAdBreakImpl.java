/*
 * Holds one ad break's timing, skip offset and ads, and keeps its duration current. The
 * constructor wraps the ads in a list object that shares the same player dispatcher and carries
 * the break's uid. It then registers an UPDATE_ADBREAK processor for this break on that
 * dispatcher. Listeners are stored on the dispatcher, keyed by this object, not inside the break.
 */
package com.valsafen.android.internal.verizonmedia;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdBreakEvent;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdBreakEventTypes;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAdBreak;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAdList;
import com.valsafen.android.internal.event.AbstractEventDispatcher;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.event.InternalEventDispatcher;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.util.List;

public class VerizonMediaAdBreakImpl implements VerizonMediaAdBreak, InternalEventDispatcher<VerizonMediaAdBreakEvent> {

    public AbstractEventDispatcher playerEventDispatcher;
    public int uid;
    public double startTime;
    /**
     * endTime and duration are boxed, so unlike startTime they can hold null.
     */
    public Double endTime;
    public Double duration;
    public VerizonMediaAdListImpl ads;
    public double skipOffset;

    public VerizonMediaAdBreakImpl(AbstractEventDispatcher playerEventDispatcher, int uid, double startTime, Double endTime, Double duration, List<VerizonMediaAdImpl> ads, double skipOffset) {
        this.playerEventDispatcher = playerEventDispatcher;
        this.uid = uid;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        // The list gets this break's uid so that its own JavaScript reference addresses this
        // break's ads.
        this.ads = new VerizonMediaAdListImpl(playerEventDispatcher, uid, ads);
        this.skipOffset = skipOffset;
        // Called last, so every field is assigned before the dispatcher holds a reference to this
        // object.
        this.registerUpdateListener();
    }

    @Override
    public VerizonMediaAdList getAds() {
        return ads;
    }

    @Override
    public double getStartTime() {
        return startTime;
    }

    @Override
    public Double getEndTime() {
        return endTime;
    }

    @Override
    public Double getDuration() {
        return duration;
    }

    @Override
    public double getSkipOffset() {
        return skipOffset;
    }

    @Override
    public String getJsRef() {
        // The uid picks this break on the JavaScript side; uid 3 gives
        // verizonMediaAndroidClient.getAdBreak(3).
        return "verizonMediaAndroidClient.getAdBreak(" + uid + ")";
    }

    @Override
    public AbstractEventDispatcher getPlayerEventDispatcher() {
        return playerEventDispatcher;
    }

    @Override
    public <T extends VerizonMediaAdBreakEvent> void addEventListener(EventType<T> type, EventListener<? super T> listener) {
        playerEventDispatcher.addEventListener(this, type, listener);
    }

    @Override
    public <T extends VerizonMediaAdBreakEvent> void removeEventListener(EventType<T> type, EventListener<? super T> listener) {
        playerEventDispatcher.removeEventListener(this, type, listener);
    }

    private void registerUpdateListener() {
        this.playerEventDispatcher.addEventProcessor(this, VerizonMediaAdBreakEventTypes.UPDATE_ADBREAK, new EventProcessor() {
            @Override
            public void handle(Event event, JsonObjectWrapper json) {
                VerizonMediaAdBreakEvent update = (VerizonMediaAdBreakEvent) event;
                // The new duration comes from the ad break carried by the update event; endTime
                // and the ad list are not refreshed here.
                VerizonMediaAdBreakImpl.this.duration = update.getAdBreak().getDuration();
                //uid, startTime and skipOffset properties don't update
            }
        });
    }
}
