/*
 * Turns a ping error notification from the JavaScript side into an event that carries the error
 * text. FACTORY wraps the payload and reads its top-level "error" string. It stores that text with
 * the payload timestamp, and getError returns it unchanged.
 */
package com.valsafen.android.internal.event.verizonmedia;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaPingErrorEvent;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;
import com.valsafen.android.internal.verizonmedia.VerizonMediaEventFactory;
import com.valsafen.android.internal.verizonmedia.VerizonMediaImpl;

import java.util.Date;

import org.json.JSONObject;

public class VerizonMediaPingErrorEventImpl extends VerizonMediaResponseEventBase implements VerizonMediaPingErrorEvent {

    /**
     * Public and non-final; it holds the raw error text from the payload.
     */
    public String error;

    public VerizonMediaPingErrorEventImpl(EventType<VerizonMediaPingErrorEvent> type, Date timeStamp, String error) {
        super(type, timeStamp);
        this.error = error;
    }

    /**
     * Stateless shared factory of the generic event factory type, for errors delivered through a
     * VerizonMediaImpl dispatcher.
     */
    public static final VerizonMediaEventFactory<VerizonMediaPingErrorEvent> FACTORY = new VerizonMediaEventFactory<VerizonMediaPingErrorEvent>() {
        @Override
        public Event createEvent(JavaScriptBridge jsBridge, EventTypeImpl eventType, JSONObject jsonObject, EventDispatcher dispatcher) {
            VerizonMediaImpl verizonMedia = (VerizonMediaImpl) dispatcher;
            JsonObjectWrapper eventDataJsonObjectWrapper = new JsonObjectWrapper(jsonObject);
            // Read as a plain string from the top level of the payload, not from a nested object.
            String error = eventDataJsonObjectWrapper.getString("error");
            return new VerizonMediaPingErrorEventImpl(eventType, Constants.getDate(jsonObject), error);
        }
    };

    @Override
    public String getError() {
        return error;
    }
}
