/*
 * Turns a play notification from the JavaScript bridge into a PlayerPlayEvent holding the playback
 * position. FACTORY takes the timestamp from Constants.parseDate and currentTime from
 * JsonObjectWrapper.getDouble.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.player.PlayEvent;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class PlayerPlayEvent extends PlayerEventBase<PlayEvent> implements PlayEvent {

    public final double currentTime;

    public PlayerPlayEvent(final Date timeStamp, final double currentTime) {
        // Every instance reports PlayerEventTypes.PLAY; the eventType given to FACTORY is not
        // forwarded.
        super(PlayerEventTypes.PLAY, timeStamp);
        this.currentTime = currentTime;
    }

    @Override
    public double getCurrentTime() {
        return currentTime;
    }

    public static final PlayerEventFactory<PlayEvent> FACTORY = new PlayerEventFactory() {
        @Override
        public Event createEvent(JavaScriptBridge jsBridge, EventTypeImpl eventType, JSONObject json, EventDispatcher dispatcher) {
            @SuppressWarnings("unused")
            final PlayerImpl player = (PlayerImpl)dispatcher;
            final JsonObjectWrapper eventJson = new JsonObjectWrapper(json);

            // Reads currentTime through the wrapper's getDouble, whereas the pause event uses
            // optDouble with a default of 0 on the raw object, so here a missing value is handled
            // by the wrapper instead.
            return new PlayerPlayEvent(Constants.parseDate(json), eventJson.getDouble("currentTime"));
        }
    };

}
