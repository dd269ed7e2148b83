/*
 * Carries periodic playback position updates from the JavaScript player. FACTORY reads currentTime
 * as a double and, when it is present, currentProgramDateTime as a date string. It then builds an
 * event whose type is always PlayerEventTypes.TIMEUPDATE, whatever eventType the factory is
 * handed.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.event.player.TimeUpdateEvent;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class TimeUpdateEventImpl extends PlayerEventBase<TimeUpdateEvent> implements TimeUpdateEvent {

    public final double currentTime;
    /**
     * Wall-clock date of the current position, or null when the payload has no
     * currentProgramDateTime key.
     */
    public final Date currentProgramDateTime;

    public TimeUpdateEventImpl(Date timestamp, double currentTime, Date currentProgramDateTime) {
        super(PlayerEventTypes.TIMEUPDATE, timestamp);
        this.currentTime = currentTime;
        this.currentProgramDateTime = currentProgramDateTime;
    }

    @Override
    public Date getCurrentProgramDateTime() {
        return currentProgramDateTime;
    }

    @Override
    public double getCurrentTime() {
        return currentTime;
    }

    public static final PlayerEventFactory<TimeUpdateEvent> FACTORY = new PlayerEventFactory<TimeUpdateEvent>() {

        @Override
        public Event createEvent(JavaScriptBridge bridge, EventTypeImpl eventType, JSONObject json, EventDispatcher dispatcher) {
            PlayerImpl player = (PlayerImpl) dispatcher;
            JsonObjectWrapper jsonObject = new JsonObjectWrapper(json);
            // Starts as null, so a payload without a program date time produces an event with a
            // null date rather than failing.
            Date programDateTime = null;
            if (jsonObject.has("currentProgramDateTime")) {
                // The string is converted by Constants.parseDateString, which is separate from
                // parseDate; parseDate takes the whole JSON object for the event timestamp.
                programDateTime = Constants.parseDateString(jsonObject.getString("currentProgramDateTime"));
            }

            return new TimeUpdateEventImpl(
                    Constants.parseDate(json),
                    jsonObject.getDouble("currentTime"),
                    programDateTime
            );
        }
    };

}
