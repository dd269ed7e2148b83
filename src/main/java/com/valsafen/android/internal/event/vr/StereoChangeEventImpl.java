/*
 * Represents a VR stereo mode change that carries only a type and a timestamp. FACTORY takes the
 * timestamp from the JSON payload and ignores the other fields.
 */
package com.valsafen.android.internal.event.vr;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.vr.StereoChangeEvent;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.vr.PlayerVR;

import java.util.Date;

import org.json.JSONObject;

public class StereoChangeEventImpl extends VREventBase<StereoChangeEvent> implements StereoChangeEvent {
    
    /**
     * The class has no state of its own; the base class holds both values.
     */
    public StereoChangeEventImpl(EventType<StereoChangeEvent> eventType, Date timestamp) {
        super(eventType, timestamp);
    }
    
    /**
     * Dotted JavaScript function path under valsafenEventProcessors, held as a public compile-time
     * constant.
     */
    public static final String JS_PROCESSOR_FUNC = "valsafenEventProcessors.vr_StereoChangeEvent_processor";

    public static final EventFactory<StereoChangeEvent, PlayerVR> FACTORY = new EventFactory<StereoChangeEvent, PlayerVR>() {
        
        @Override
        public Event createEvent(JavaScriptBridge bridge, EventTypeImpl eventType, JSONObject json, EventDispatcher dispatcher) {
            // A ClassCastException results if the dispatcher is a non-null object other than a
            // PlayerVR.
            PlayerVR vr = (PlayerVR) dispatcher;
            return new StereoChangeEventImpl(eventType, Constants.parseDate(json));
        }
    };
}
