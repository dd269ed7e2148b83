/*
 * Builds a playing notification from a bridge payload. FACTORY reads the timestamp with
 * Constants.parseDate and currentTime with JsonObjectWrapper.getDouble, and the event carries that
 * position under the fixed type PlayerEventTypes.PLAYING.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.event.player.PlayingEvent;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class PlayerPlayingEvent extends PlayerEventBase<PlayingEvent> implements PlayingEvent {

    /**
     * Playback position read from the payload's currentTime field.
     */
    public final double currentTime;

    public PlayerPlayingEvent(final Date timeStamp, final double currentTime) {
        // The type is hard-wired, so the eventType argument of createEvent has no effect on the
        // result.
        super(PlayerEventTypes.PLAYING, timeStamp);
        this.currentTime = currentTime;
    }

    @Override
    public double getCurrentTime() {
        return currentTime;
    }

    public static final PlayerEventFactory<PlayingEvent> FACTORY = new PlayerEventFactory() {
        @Override
        public Event createEvent(JavaScriptBridge jsBridge, EventTypeImpl eventType, JSONObject json, EventDispatcher dispatcher) {
            @SuppressWarnings("unused")
            final PlayerImpl player = (PlayerImpl)dispatcher;
            final JsonObjectWrapper eventJson = new JsonObjectWrapper(json);

            // Uses the same field and reader as the play event; only the constructed class and its
            // fixed type differ.
            return new PlayerPlayingEvent(Constants.parseDate(json), eventJson.getDouble("currentTime"));
        }
    };

}
