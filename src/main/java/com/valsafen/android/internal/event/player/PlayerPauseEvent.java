/*
 * Builds a pause notification from a bridge payload. FACTORY reads the timestamp via
 * Constants.parseDate and the playback position with optDouble on the raw JSONObject, and the
 * event always reports PlayerEventTypes.PAUSE.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.player.PauseEvent;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class PlayerPauseEvent extends PlayerEventBase<PauseEvent> implements PauseEvent {

    public final double currentTime;

    public PlayerPauseEvent(final Date timeStamp, final double currentTime) {
        // The type is fixed here rather than taken from the factory's eventType argument.
        super(PlayerEventTypes.PAUSE, timeStamp);

        this.currentTime = currentTime;
    }

    @Override
    public double getCurrentTime() {
        return currentTime;
    }

    public static final PlayerEventFactory<PauseEvent> FACTORY = new PlayerEventFactory() {
        @Override
        public Event createEvent(JavaScriptBridge jsBridge, EventTypeImpl eventType, JSONObject json, EventDispatcher dispatcher) {
            @SuppressWarnings("unused")
            final PlayerImpl player = (PlayerImpl)dispatcher;
            final JsonObjectWrapper eventJson = new JsonObjectWrapper(json);

            // optDouble with a default of 0 means a missing or non-numeric currentTime gives 0
            // instead of failing; e.g. {} gives 0.0, while {"currentTime":"7.25"} gives 7.25.
            return new PlayerPauseEvent(Constants.parseDate(json), json.optDouble("currentTime", 0));
        }
    };

}
