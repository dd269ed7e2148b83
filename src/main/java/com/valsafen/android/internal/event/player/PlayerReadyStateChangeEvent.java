/*
 * Builds a ready-state change from a bridge payload. FACTORY takes the timestamp from
 * Constants.parseDate, the position with optDouble defaulting to 0, and an integer readyState
 * converted through ReadyState.from. The event always reports PlayerEventTypes.READYSTATECHANGE.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.event.player.ReadyStateChangeEvent;
import com.valsafen.android.api.player.ReadyState;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class PlayerReadyStateChangeEvent extends PlayerEventBase<ReadyStateChangeEvent> implements ReadyStateChangeEvent {

    public final double currentTime;
    /**
     * Holds the result of ReadyState.from, so what it contains for an unrecognised integer depends
     * on that method.
     */
    public final ReadyState readyState;

    public PlayerReadyStateChangeEvent(final Date timeStamp, final double currentTime, final ReadyState readyState) {
        super(PlayerEventTypes.READYSTATECHANGE, timeStamp);
        this.currentTime = currentTime;
        this.readyState = readyState;
    }

    @Override
    public double getCurrentTime() {
        return currentTime;
    }

    @Override
    public ReadyState getReadyState() {
        return readyState;
    }

    public static final PlayerEventFactory<ReadyStateChangeEvent> FACTORY = new PlayerEventFactory() {
        @Override
        public Event createEvent(JavaScriptBridge jsBridge, EventTypeImpl eventType, JSONObject json, EventDispatcher dispatcher) {
            @SuppressWarnings("unused")
            final PlayerImpl player = (PlayerImpl)dispatcher;
            final JsonObjectWrapper eventJson = new JsonObjectWrapper(json);

            // The position falls back to 0 when it is missing or non-numeric, while readyState
            // goes through the wrapper's getInt, so only the position has a guaranteed default
            // here.
            return new PlayerReadyStateChangeEvent(Constants.parseDate(json), json.optDouble("currentTime", 0), ReadyState.from(eventJson.getInt("readyState")));
        }
    };

}
