/*
 * Builds a loaded-data notification from a bridge payload. FACTORY passes on the event type, the
 * timestamp from Constants.parseDate and currentTime from JsonObjectWrapper, and getCurrentTime
 * returns that value as it was read.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.LoadedDataEvent;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class PlayerLoadedDataEvent extends PlayerEventBase<LoadedDataEvent> implements LoadedDataEvent {

    /**
     * Held as a String, unlike the double currentTime on the other player events here, so callers
     * must parse it themselves if they need a number.
     */
    public final String currentTime;

    public PlayerLoadedDataEvent(final EventType<LoadedDataEvent> eventType, final Date timeStamp, final String currentTime) {
        super(eventType, timeStamp);
        this.currentTime = currentTime;
    }

    @Override
    public String getCurrentTime() {
        return currentTime;
    }

    public static final PlayerEventFactory<LoadedDataEvent> FACTORY = new PlayerEventFactory() {
        @Override
        public Event createEvent(JavaScriptBridge jsBridge, EventTypeImpl eventType, JSONObject json, EventDispatcher dispatcher) {
            @SuppressWarnings("unused")
            final PlayerImpl player = (PlayerImpl)dispatcher;
            final JsonObjectWrapper eventJson = new JsonObjectWrapper(json);

            // The eventType given to the factory is passed through, so this class has no fixed
            // type of its own.
            return new PlayerLoadedDataEvent(eventType, Constants.parseDate(json), eventJson.getString("currentTime"));
        }
    };

}
