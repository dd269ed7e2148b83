/*
 * Builds an ended notification from a bridge payload. FACTORY reads the timestamp via
 * Constants.parseDate and currentTime through JsonObjectWrapper, and the event exposes the
 * playback position at which it was raised.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.player.EndedEvent;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class PlayerEndedEvent extends PlayerEventBase<EndedEvent> implements EndedEvent {

    public PlayerEndedEvent(final Date timeStamp, final double currentTime) {
        // The type is fixed to PlayerEventTypes.ENDED here; the eventType handed to FACTORY is not
        // passed on, so every instance reports that constant.
        super(PlayerEventTypes.ENDED, timeStamp);
        this.currentTime = currentTime;
    }

    public final double currentTime;

    @Override
    public double getCurrentTime() {
        return currentTime;
    }

    public static final PlayerEventFactory<EndedEvent> FACTORY = new PlayerEventFactory() {
        @Override
        public Event createEvent(JavaScriptBridge jsBridge, EventTypeImpl eventType, JSONObject json, EventDispatcher dispatcher) {
            @SuppressWarnings("unused")
            final PlayerImpl player = (PlayerImpl)dispatcher;

            final JsonObjectWrapper eventJson = new JsonObjectWrapper(json);

            return new PlayerEndedEvent(Constants.parseDate(json), eventJson.getDouble("currentTime"));
        }
    };

}
