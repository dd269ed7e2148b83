/*
 * Acts as the root object for these features: it hands out the ads object and reports
 * player.verizonMedia as its JavaScript path. Its fields are public and no constructor here sets
 * them. Listeners for response events are stored on the shared player dispatcher, keyed by this
 * object, so the same dispatcher serves every object of this group.
 */
package com.valsafen.android.internal.verizonmedia;

import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaResponseEvent;
import com.valsafen.android.api.verizonmedia.VerizonMedia;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAds;
import com.valsafen.android.internal.event.AbstractEventDispatcher;
import com.valsafen.android.internal.event.InternalEventDispatcher;

public class VerizonMediaImpl implements VerizonMedia, InternalEventDispatcher<VerizonMediaResponseEvent> {

    public static final String PLAYER_VERIZONMEDIA_JS = "player.verizonMedia";

    public AbstractEventDispatcher playerEventDispatcher;
    public VerizonMediaAdsImpl ads;

    @Override
    public VerizonMediaAds getAds() {
        // Returns whatever ads object was assigned, which is null until a value is set.
        return ads;
    }

    @Override
    public String getJsRef() {
        return PLAYER_VERIZONMEDIA_JS;
    }

    @Override
    public AbstractEventDispatcher getPlayerEventDispatcher() {
        return playerEventDispatcher;
    }

    @Override
    public <T extends VerizonMediaResponseEvent> void addEventListener(EventType<T> type, EventListener<? super T> listener) {
        // Passes this object as the key, so a listener added here is tied to this instance rather
        // than to other objects sharing the dispatcher.
        playerEventDispatcher.addEventListener(this, type, listener);
    }

    @Override
    public <T extends VerizonMediaResponseEvent> void removeEventListener(EventType<T> type, EventListener<? super T> listener) {
        playerEventDispatcher.removeEventListener(this, type, listener);
    }

}
