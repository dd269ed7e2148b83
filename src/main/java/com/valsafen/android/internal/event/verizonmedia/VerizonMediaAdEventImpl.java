/*
 * Wraps a notification fired by a single ad in an event exposing that ad. FACTORY casts the
 * dispatcher to the ad implementation and reads the event date from the JSON payload. getAd
 * returns the stored ad through its API interface.
 */
package com.valsafen.android.internal.event.verizonmedia;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdEvent;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAd;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdEventFactory;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdImpl;

import java.util.Date;

import org.json.JSONObject;

public class VerizonMediaAdEventImpl extends VerizonMediaEventBase implements VerizonMediaAdEvent {

    /**
     * Public and non-final, so it can be replaced after construction.
     */
    public VerizonMediaAdImpl ad;

    public VerizonMediaAdEventImpl(EventType type, Date timeStamp, VerizonMediaAdImpl ad) {
        super(type, timeStamp);
        this.ad = ad;
    }

    public static final VerizonMediaAdEventFactory<VerizonMediaAdEvent> FACTORY = new VerizonMediaAdEventFactory<VerizonMediaAdEvent>() {
        @Override
        public Event createEvent(JavaScriptBridge jsBridge, EventTypeImpl eventType, JSONObject jsonObject, EventDispatcher dispatcher) {
            // The ad that fired the event is its own source; another dispatcher type makes the
            // cast throw ClassCastException.
            VerizonMediaAdImpl ad = (VerizonMediaAdImpl) dispatcher;
            return new VerizonMediaAdEventImpl(eventType, Constants.getDate(jsonObject), ad);
        }
    };

    @Override
    public VerizonMediaAd getAd() {
        return ad;
    }
}
