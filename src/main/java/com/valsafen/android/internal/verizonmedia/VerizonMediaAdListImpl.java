/*
 * Holds the ads of one ad break and drops an ad when the player reports that it was removed. The
 * constructor keeps the given list itself and registers a REMOVE_AD processor for this object on
 * the shared dispatcher. Reads go straight to that list, so later calls see each removal.
 */
package com.valsafen.android.internal.verizonmedia;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdListEvent;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdListEventTypes;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAd;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAdList;
import com.valsafen.android.internal.event.AbstractEventDispatcher;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.event.InternalEventDispatcher;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VerizonMediaAdListImpl implements VerizonMediaAdList, InternalEventDispatcher<VerizonMediaAdListEvent> {

    public AbstractEventDispatcher playerEventDispatcher;
    public int adBreakUid;
    /**
     * This is the caller's list, not a copy, so removals here also change the list the caller
     * passed in.
     */
    public List<VerizonMediaAdImpl> ads;

    public VerizonMediaAdListImpl(AbstractEventDispatcher playerEventDispatcher, int adBreakUid, List<VerizonMediaAdImpl> ads) {
        this.playerEventDispatcher = playerEventDispatcher;
        this.adBreakUid = adBreakUid;
        this.ads = ads;
        this.registerRemoveAdListener();
    }

    public VerizonMediaAd getAd(int index) {
        return ads.get(index);
    }

    @Override
    public VerizonMediaAd getItem(int index) {
        return ads.get(index);
    }

    @Override
    public String getJsRef() {
        // An adBreakUid of 3 gives verizonMediaAndroidClient.getAdBreak(3).ads, the same ads
        // reached through their parent break.
        return "verizonMediaAndroidClient.getAdBreak(" + adBreakUid + ").ads";
    }

    @Override
    public Iterator<VerizonMediaAd> iterator() {
        // Copies the list first, so a removal that arrives during iteration does not disturb it.
        return new ArrayList<VerizonMediaAd>(ads).iterator();
    }

    @Override
    public int length() {
        return ads.size();
    }

    @Override
    public AbstractEventDispatcher getPlayerEventDispatcher() {
        return playerEventDispatcher;
    }

    @Override
    public <T extends VerizonMediaAdListEvent> void addEventListener(EventType<T> type, EventListener<? super T> listener) {
        playerEventDispatcher.addEventListener(this, type, listener);
    }

    @Override
    public <T extends VerizonMediaAdListEvent> void removeEventListener(EventType<T> type, EventListener<? super T> listener) {
        playerEventDispatcher.removeEventListener(this, type, listener);
    }

    private void registerRemoveAdListener() {
        this.playerEventDispatcher.addEventProcessor(this, VerizonMediaAdListEventTypes.REMOVE_AD, new EventProcessor() {
            @Override
            public void handle(Event event, JsonObjectWrapper json) {
                VerizonMediaAdListEvent removeAdEvent = (VerizonMediaAdListEvent) event;
                // Expects the event to carry the internal implementation type; the cast fails
                // otherwise.
                VerizonMediaAdImpl ad = (VerizonMediaAdImpl) removeAdEvent.getAd();
                // List.remove(Object) matches through VerizonMediaAdImpl.equals, so it drops the
                // first ad with equal data even if it is a different instance; if nothing matches,
                // the list is unchanged.
                VerizonMediaAdListImpl.this.ads.remove(ad);
            }
        });
    }

}
