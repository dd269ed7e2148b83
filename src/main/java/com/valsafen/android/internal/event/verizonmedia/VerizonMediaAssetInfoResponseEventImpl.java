/*
 * Turns an asset info response from the JavaScript side into a typed event. FACTORY takes the
 * nested response object from the payload, turns it back into text and deserializes it with Gson
 * into VerizonMediaAssetInfo. The event keeps that object and the payload timestamp, and
 * getResponse returns it through the public response interface.
 */
package com.valsafen.android.internal.event.verizonmedia;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAssetInfoResponseEvent;
import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaAssetInfoResponse;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json.GsonHelper;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;
import com.valsafen.android.internal.verizonmedia.VerizonMediaEventFactory;
import com.valsafen.android.internal.verizonmedia.VerizonMediaImpl;
import com.valsafen.android.internal.verizonmedia.preplay.VerizonMediaAssetInfo;

import java.util.Date;

import org.json.JSONObject;

public class VerizonMediaAssetInfoResponseEventImpl extends VerizonMediaResponseEventBase implements VerizonMediaAssetInfoResponseEvent {

    /**
     * Public and non-final; it holds the deserialized response, or whatever GsonHelper returns for
     * it.
     */
    public VerizonMediaAssetInfo response;

    public VerizonMediaAssetInfoResponseEventImpl(EventType<VerizonMediaAssetInfoResponseEvent> type, Date timeStamp, VerizonMediaAssetInfo response) {
        super(type, timeStamp);
        this.response = response;
    }

    /**
     * Stateless shared factory of the generic event factory type for responses delivered through a
     * VerizonMediaImpl dispatcher.
     */
    public static final VerizonMediaEventFactory<VerizonMediaAssetInfoResponseEvent> FACTORY = new VerizonMediaEventFactory<VerizonMediaAssetInfoResponseEvent>() {
        @Override
        public Event createEvent(JavaScriptBridge jsBridge, EventTypeImpl eventType, JSONObject jsonObject, EventDispatcher dispatcher) {
            VerizonMediaImpl verizonMedia = (VerizonMediaImpl) dispatcher;
            JsonObjectWrapper eventDataJsonObjectWrapper = new JsonObjectWrapper(jsonObject);
            // The nested object is round-tripped through its string form so Gson can map its
            // fields onto VerizonMediaAssetInfo by name.
            VerizonMediaAssetInfo response = GsonHelper.fromJson(eventDataJsonObjectWrapper.getNestedObject("response").toString(), VerizonMediaAssetInfo.class);
            return new VerizonMediaAssetInfoResponseEventImpl(eventType, Constants.getDate(jsonObject), response);
        }
    };

    /**
     * The return type narrows the concrete asset info to the VerizonMediaAssetInfoResponse
     * interface.
     */
    @Override
    public VerizonMediaAssetInfoResponse getResponse() {
        return response;
    }

}
