/*
 * Delivers the answer to a ping request as a raw JSON string. FACTORY takes the nested response
 * object from the payload and stores its text form, and getResponse hands that string back
 * unchanged. The event type given to the factory is passed through to the base class.
 */
package com.valsafen.android.internal.event.verizonmedia;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaPingResponseEvent;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;
import com.valsafen.android.internal.verizonmedia.VerizonMediaEventFactory;
import com.valsafen.android.internal.verizonmedia.VerizonMediaImpl;

import java.util.Date;

import org.json.JSONObject;

/**
 * Internal implementation of {@link VerizonMediaPingResponseEvent}
 */
public class PingResponseEvent extends VerizonMediaResponseEventBase implements VerizonMediaPingResponseEvent {



    @Override
    public String getResponse() {
        return response;
    }

    /**
     * Public and not final, so code holding the event can overwrite the string that getResponse
     * returns.
     */
    public String response;

    public PingResponseEvent(EventType<VerizonMediaPingResponseEvent> eventType, Date timestamp, String response) {
        super(eventType, timestamp);
        this.response = response;
    }

    public static final VerizonMediaEventFactory<VerizonMediaPingResponseEvent> FACTORY = new VerizonMediaEventFactory<VerizonMediaPingResponseEvent>() {

        @Override
        public Event createEvent(JavaScriptBridge bridge, EventTypeImpl eventType, JSONObject json, EventDispatcher dispatcher) {
            // Only VerizonMediaImpl or null dispatchers pass this cast; any other dispatcher
            // throws ClassCastException.
            VerizonMediaImpl verizonMedia = (VerizonMediaImpl) dispatcher;
            JsonObjectWrapper jsonObject = new JsonObjectWrapper(json);
            // Calling toString on the nested JSONObject gives compact JSON text, so callers parse
            // it themselves.
            JSONObject response = jsonObject.getNestedObject("response");
            return new PingResponseEvent(eventType,
                    Constants.parseDate(json),
                    response.toString()
            );
        }
    };

}
