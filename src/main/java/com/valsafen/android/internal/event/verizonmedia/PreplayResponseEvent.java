/*
 * Turns a preplay response from the JavaScript side into a typed Java object. FACTORY reads the
 * nested response object, looks at its type field, and deserializes the whole object with
 * GsonHelper into either the VOD or the live response class. The event then exposes the result
 * through the public API type VerizonMediaPreplayBaseResponse.
 */
package com.valsafen.android.internal.event.verizonmedia;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaPreplayResponseEvent;
import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaPreplayBaseResponse;
import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaPreplayResponseType;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json.GsonHelper;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;
import com.valsafen.android.internal.verizonmedia.VerizonMediaEventFactory;
import com.valsafen.android.internal.verizonmedia.VerizonMediaImpl;
import com.valsafen.android.internal.verizonmedia.preplay.PreplayBaseResponse;
import com.valsafen.android.internal.verizonmedia.preplay.PreplayLiveResponse;
import com.valsafen.android.internal.verizonmedia.preplay.PreplayVodResponse;

import java.util.Date;

import org.json.JSONObject;

public class PreplayResponseEvent extends VerizonMediaResponseEventBase implements VerizonMediaPreplayResponseEvent {

    /**
     * Null when the response type could not be matched; otherwise a PreplayVodResponse or a
     * PreplayLiveResponse instance. It is public and mutable.
     */
    public PreplayBaseResponse response;

    @Override
    public VerizonMediaPreplayBaseResponse getResponse() {
        return response;
    }



    public PreplayResponseEvent(EventType<VerizonMediaPreplayResponseEvent> eventType, Date timestamp, PreplayBaseResponse response) {
        super(eventType, timestamp);
        this.response = response;
    }

    public static final VerizonMediaEventFactory<VerizonMediaPreplayResponseEvent> FACTORY = new VerizonMediaEventFactory<VerizonMediaPreplayResponseEvent>() {

        @Override
        public Event createEvent(JavaScriptBridge bridge, EventTypeImpl eventType, JSONObject json, EventDispatcher dispatcher) {
            VerizonMediaImpl verizonMedia = (VerizonMediaImpl) dispatcher;
            JsonObjectWrapper jsonObject = new JsonObjectWrapper(json);
            JSONObject response = jsonObject.getNestedObject("response");
            // The type string is read from the nested response, not from the outer payload, and is
            // mapped with VerizonMediaPreplayResponseType.from.
            VerizonMediaPreplayResponseType responseType = VerizonMediaPreplayResponseType.from(new JsonObjectWrapper(response).getString("type"));
            PreplayBaseResponse preplayResponse = null;
            // A null result from from() skips the switch, which would otherwise throw
            // NullPointerException on a null enum, and the event is then built with a null
            // response.
            if (responseType != null)  {
                // For example, a response whose type maps to VOD is parsed as PreplayVodResponse
                // and LIVE as PreplayLiveResponse. Any other constant matches no case and leaves
                // preplayResponse null.
                switch (responseType) {
                    case VOD:
                        preplayResponse = GsonHelper.fromJson(response.toString(), PreplayVodResponse.class);
                        break;
                    case LIVE:
                        preplayResponse = GsonHelper.fromJson(response.toString(), PreplayLiveResponse.class);
                        break;
                }
            }
            return new PreplayResponseEvent(eventType,
                    Constants.parseDate(json),
                    preplayResponse
            );
        }
    };

}
