/*
 * Models the player's can-play-through notification. FACTORY turns the JSON payload from the
 * JavaScript bridge into an event, taking the timestamp via Constants.parseDate and the position
 * from currentTime, and passes the supplied event type straight through.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.CanPlayThroughEvent;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class CanPlayThroughEventImpl extends PlayerEventBase<CanPlayThroughEvent> implements CanPlayThroughEvent {

    /**
     * Position read as a double from currentTime; immutable after construction, so every listener
     * sees the same value.
     */
    public final double currentTime;

    public CanPlayThroughEventImpl(EventType<CanPlayThroughEvent> eventType, Date timestamp, double currentTime) {
        super(eventType, timestamp);
        this.currentTime = currentTime;
    }

    @Override
    public double getCurrentTime() {
        return currentTime;
    }

    public static final PlayerEventFactory<CanPlayThroughEvent> FACTORY = new PlayerEventFactory<CanPlayThroughEvent>() {

        @Override
        public Event createEvent(JavaScriptBridge bridge, EventTypeImpl eventType, JSONObject json, EventDispatcher dispatcher) {
            // Only PlayerImpl dispatchers get past this cast; any other non-null dispatcher raises
            // ClassCastException before the payload is read.
            PlayerImpl player = (PlayerImpl) dispatcher;
            JsonObjectWrapper jsonObject = new JsonObjectWrapper(json);
            return new CanPlayThroughEventImpl(eventType,
                    Constants.parseDate(json),
                    jsonObject.getDouble("currentTime")
            );
        }
    };
}
