/*
 * Builds the event an ad break list fires about one of its breaks. FACTORY does not look the break
 * up in the list. It parses a new ad break object from the whole payload with
 * VerizonMediaAdParser, bound to the list's player event dispatcher. getAdBreak hands that parsed
 * break back through the API interface.
 */
package com.valsafen.android.internal.event.verizonmedia;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdBreakListEvent;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAdBreak;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdBreakImpl;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdBreakListImpl;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdParser;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdsEventFactory;

import java.util.Date;

import org.json.JSONObject;

public class VerizonMediaAdBreakListEventImpl extends VerizonMediaEventBase implements VerizonMediaAdBreakListEvent {

    /**
     * Public and non-final; it holds the break parsed from the payload, not one taken from the
     * list.
     */
    public VerizonMediaAdBreakImpl adBreak;

    public VerizonMediaAdBreakListEventImpl(EventType type, Date timeStamp, VerizonMediaAdBreakImpl adBreak) {
        super(type, timeStamp);
        this.adBreak = adBreak;
    }

    public static final VerizonMediaAdsEventFactory<VerizonMediaAdBreakListEvent> FACTORY = new VerizonMediaAdsEventFactory<VerizonMediaAdBreakListEvent>() {
        @Override
        public Event createEvent(JavaScriptBridge jsBridge, EventTypeImpl eventType, JSONObject jsonObject, EventDispatcher dispatcher) {
            // The dispatcher must be the ad break list, since only VerizonMediaAdBreakListImpl
            // supplies the player event dispatcher used below.
            VerizonMediaAdBreakListImpl adBreakList = (VerizonMediaAdBreakListImpl) dispatcher;
            // The whole payload is serialized back to a string and parsed, so each event gets its
            // own ad break instance even if the list already holds one with the same data.
            VerizonMediaAdBreakImpl adBreak = VerizonMediaAdParser.parseAdBreak(adBreakList.getPlayerEventDispatcher(), jsonObject.toString());
            return new VerizonMediaAdBreakListEventImpl(eventType, Constants.getDate(jsonObject), adBreak);
        }
    };

    @Override
    public VerizonMediaAdBreak getAdBreak() {
        return adBreak;
    }
}
