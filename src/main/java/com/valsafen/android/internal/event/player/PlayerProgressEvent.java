/*
 * Builds a progress notification from a bridge payload. FACTORY keeps the eventType it is given,
 * reads the timestamp with Constants.parseDate and currentTime with JsonObjectWrapper.getDouble,
 * and getCurrentTime returns that position.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.ProgressEvent;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class PlayerProgressEvent extends PlayerEventBase<ProgressEvent> implements ProgressEvent {

    /**
     * Playback position as read by the wrapper's getDouble; it is a primitive, so it is never
     * null.
     */
    public final double currentTime;

    /**
     * Unlike the play and pause events, this constructor takes its event type as a parameter.
     */
    public PlayerProgressEvent(final EventType<ProgressEvent> eventType, final Date timeStamp, final double currentTime) {
        super(eventType, timeStamp);
        this.currentTime = currentTime;
    }

    @Override
    public double getCurrentTime() {
        return currentTime;
    }

    public static final PlayerEventFactory<ProgressEvent> FACTORY = new PlayerEventFactory() {
        @Override
        public Event createEvent(JavaScriptBridge jsBridge,
                                 EventTypeImpl eventType,
                                 JSONObject json, EventDispatcher dispatcher) {
            @SuppressWarnings("unused")
            final PlayerImpl player = (PlayerImpl)dispatcher;
            final JsonObjectWrapper eventJson = new JsonObjectWrapper(json);

            // The eventType is passed straight through, so the instance reports whatever type
            // called this factory.
            return new PlayerProgressEvent(eventType, Constants.parseDate(json), eventJson.getDouble("currentTime"));
        }
    };

}
