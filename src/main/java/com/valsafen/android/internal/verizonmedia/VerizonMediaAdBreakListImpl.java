/*
 * Exposes the player's ad breaks and the one currently playing. It also forwards ad-break add and
 * remove notifications from the page's JavaScript to the shared player dispatcher. No declared
 * constructor assigns the public fields, so they stay null until set. The bridge methods pass the
 * raw JSON together with this list's JavaScript path and an event name, and listeners added here
 * are registered on that same dispatcher.
 */
package com.valsafen.android.internal.verizonmedia;

import android.webkit.JavascriptInterface;

import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdBreakListEvent;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdBreakListEventTypes;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAdBreak;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAdBreakList;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAdList;
import com.valsafen.android.internal.event.AbstractEventDispatcher;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.event.InternalEventDispatcher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VerizonMediaAdBreakListImpl implements VerizonMediaAdBreakList, InternalEventDispatcher<VerizonMediaAdBreakListEvent> {

    /**
     * The JavaScript path of the ad-break list, used both as the target in the bridge callbacks
     * and as getJsRef.
     */
    public static final String PLAYER_VERIZONMEDIA_ADBREAKLIST_JS = "player.verizonMedia.ads.adBreaks";

    public AbstractEventDispatcher playerEventDispatcher;
    public List<VerizonMediaAdBreakImpl> adBreaks;
    public VerizonMediaAdBreakImpl currentAdBreak;
    public EventProcessor adBreakBeginProcessor;
    public EventProcessor adBreakEndProcessor;
    public EventProcessor adBreakSkipProcessor;

    /**
     * Called from JavaScript in a WebView, which Android runs on a WebView-owned thread rather
     * than the main thread.
     */
    @JavascriptInterface
    public void handleAddAdBreak(String jsonObj) {
        this.playerEventDispatcher.handleEvent(PLAYER_VERIZONMEDIA_ADBREAKLIST_JS, VerizonMediaAdBreakListEventTypes.ADD_ADBREAK.getName(), jsonObj);
    }

    @JavascriptInterface
    public void handleRemoveAdBreak(String jsonObj) {
        this.playerEventDispatcher.handleEvent(PLAYER_VERIZONMEDIA_ADBREAKLIST_JS, VerizonMediaAdBreakListEventTypes.REMOVE_ADBREAK.getName(), jsonObj);
    }

    @Override
    public <T extends VerizonMediaAdBreakListEvent> void addEventListener(EventType<T> type, EventListener<? super T> listener) {
        playerEventDispatcher.addEventListener(this, type, listener);
    }

    @Override
    public <T extends VerizonMediaAdBreakListEvent> void removeEventListener(EventType<T> type, EventListener<? super T> listener) {
        playerEventDispatcher.removeEventListener(this, type, listener);
    }

    @Override
    public Iterator<VerizonMediaAdBreak> iterator() {
        // Iterates over a copy, so adds or removes made while a caller iterates neither show up in
        // nor break that iteration.
        return new ArrayList<VerizonMediaAdBreak>(adBreaks).iterator();
    }

    @Override
    public int length() {
        return adBreaks.size();
    }

    @Override
    public VerizonMediaAdBreak getItem(int index) {
        return adBreaks.get(index);
    }

    public VerizonMediaAdBreak getCurrentAdBreak() {
        return currentAdBreak;
    }

    public VerizonMediaAdList getCurrentAds() {
        // Returns null when no break is current instead of dereferencing it.
        return currentAdBreak != null ? currentAdBreak.getAds() : null;
    }

    @Override
    public AbstractEventDispatcher getPlayerEventDispatcher() {
        return playerEventDispatcher;
    }

    @Override
    public String getJsRef() {
        return PLAYER_VERIZONMEDIA_ADBREAKLIST_JS;
    }

}
