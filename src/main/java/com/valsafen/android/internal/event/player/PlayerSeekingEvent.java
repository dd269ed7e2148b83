/*
 * Player event tagged as PlayerEventTypes.SEEKING that holds a timestamp and the playback position
 * in currentTime; FACTORY builds it from a JSON payload received through the JavaScript bridge.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.event.player.SeekingEvent;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;

import java.util.Date;

import org.json.JSONObject;

public class PlayerSeekingEvent extends PlayerEventBase<SeekingEvent> implements SeekingEvent {
    public static final PlayerEventFactory<SeekingEvent> FACTORY = new PlayerEventFactory<SeekingEvent>() {
        @Override
        public Event createEvent(JavaScriptBridge javaScriptBridge, EventTypeImpl type, JSONObject json, EventDispatcher dispatcher) {
            PlayerImpl p = (PlayerImpl) dispatcher;
            // A missing or non-numeric currentTime becomes 0 through optDouble instead of
            // throwing, so such a payload still produces an event.
            return new PlayerSeekingEvent(Constants.parseDate(json), json.optDouble("currentTime", 0));
        }
    };

    public final double currentTime;

    public PlayerSeekingEvent(Date timeStamp, double currentTime) {
        // The event type is always SEEKING; the factory's type argument plays no part.
        super(PlayerEventTypes.SEEKING, timeStamp);
        this.currentTime = currentTime;
    }

    @Override
    public double getCurrentTime() {
        return currentTime;
    }
}
