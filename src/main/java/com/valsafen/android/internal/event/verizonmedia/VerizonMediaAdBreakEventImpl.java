/*
 * Wraps a notification fired by a single ad break in an event that exposes that break. FACTORY
 * treats the dispatcher as the ad break implementation and takes the event date from the JSON
 * payload. getAdBreak returns the stored break through its public API interface.
 */
package com.valsafen.android.internal.event.verizonmedia;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdBreakEvent;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAdBreak;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdBreakEventFactory;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdBreakImpl;

import java.util.Date;

import org.json.JSONObject;

public class VerizonMediaAdBreakEventImpl extends VerizonMediaEventBase implements VerizonMediaAdBreakEvent {

    /**
     * Public and non-final, so code holding the impl type can replace the break after
     * construction.
     */
    public VerizonMediaAdBreakImpl adBreak;

    public VerizonMediaAdBreakEventImpl(EventType<VerizonMediaAdBreakEvent> type, Date timeStamp, VerizonMediaAdBreakImpl adBreak) {
        super(type, timeStamp);
        this.adBreak = adBreak;
    }

    /**
     * Stateless shared factory of the ad-break factory type, so it is used with ad break
     * dispatchers.
     */
    public static final VerizonMediaAdBreakEventFactory<VerizonMediaAdBreakEvent> FACTORY = new VerizonMediaAdBreakEventFactory<VerizonMediaAdBreakEvent>() {
        @Override
        public Event createEvent(JavaScriptBridge jsBridge, EventTypeImpl eventType, JSONObject jsonObject, EventDispatcher dispatcher) {
            // The source of the event is the break itself; any other dispatcher type makes this
            // cast throw ClassCastException.
            VerizonMediaAdBreakImpl adBreak = (VerizonMediaAdBreakImpl) dispatcher;
            return new VerizonMediaAdBreakEventImpl(eventType, Constants.getDate(jsonObject), adBreak);
        }
    };

    /**
     * The return type narrows the impl to the VerizonMediaAdBreak interface without copying.
     */
    @Override
    public VerizonMediaAdBreak getAdBreak() {
        return adBreak;
    }
}
