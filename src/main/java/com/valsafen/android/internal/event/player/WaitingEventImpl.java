/*
 * Signals that the player is waiting. FACTORY builds the event from the payload timestamp and
 * currentTime, always under PlayerEventTypes.WAITING.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.event.player.WaitingEvent;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class WaitingEventImpl extends PlayerEventBase<WaitingEvent> implements WaitingEvent {

    /**
     * Unlike the other player events, the position is kept as a String read with getString, so
     * callers get the payload text rather than a number.
     */
    public final String currentTime;

    /**
     * Takes no event type because the type is fixed, so one constructor serves every waiting
     * event.
     */
    public WaitingEventImpl(Date timestamp, String currentTime) {
        super(PlayerEventTypes.WAITING, timestamp);
        this.currentTime = currentTime;
    }

    @Override
    public String getCurrentTime() {
        return currentTime;
    }

    public static final PlayerEventFactory<WaitingEvent> FACTORY = new PlayerEventFactory<WaitingEvent>() {

        @Override
        public Event createEvent(JavaScriptBridge bridge, EventTypeImpl eventType, JSONObject json, EventDispatcher dispatcher) {
            // The cast only succeeds for PlayerImpl or null dispatchers; any other dispatcher
            // throws ClassCastException.
            PlayerImpl player = (PlayerImpl) dispatcher;
            JsonObjectWrapper jsonObject = new JsonObjectWrapper(json);
            return new WaitingEventImpl(
                    Constants.parseDate(json),
                    jsonObject.getString("currentTime")
            );
        }
    };

}
