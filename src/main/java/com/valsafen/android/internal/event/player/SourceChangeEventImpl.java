/*
 * Represents a player source change that carries no data beyond its type and timestamp. FACTORY
 * reads only the timestamp from the JSON and leaves every other payload field aside.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.SourceChangeEvent;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;

import java.util.Date;

import org.json.JSONObject;

public class SourceChangeEventImpl extends PlayerEventBase<SourceChangeEvent> implements SourceChangeEvent {

    public SourceChangeEventImpl(EventType<SourceChangeEvent> eventType, Date timestamp) {
        super(eventType, timestamp);
    }

    /**
     * Dotted path of a JavaScript function under valsafenEventProcessors, kept as a public
     * compile-time constant.
     */
    public static final String JS_PROCESSOR_FUNC = "valsafenEventProcessors.player_SourceChangeEvent_processor";

    public static final PlayerEventFactory<SourceChangeEvent> FACTORY = new PlayerEventFactory<SourceChangeEvent>() {

        @Override
        public Event createEvent(JavaScriptBridge bridge, EventTypeImpl eventType, JSONObject json, EventDispatcher dispatcher) {
            // A non-null dispatcher that is not a PlayerImpl makes this cast throw
            // ClassCastException.
            PlayerImpl player = (PlayerImpl) dispatcher;
            return new SourceChangeEventImpl(eventType, Constants.parseDate(json));
        }
    };
}
