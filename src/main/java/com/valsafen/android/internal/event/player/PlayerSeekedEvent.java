/*
 * Player event tagged as PlayerEventTypes.SEEKED that holds only a timestamp and the playback
 * position in currentTime; FACTORY builds it from a JSON payload sent over the JavaScript bridge.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.event.player.SeekedEvent;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;

import java.util.Date;

import org.json.JSONObject;

public class PlayerSeekedEvent extends PlayerEventBase<SeekedEvent> implements SeekedEvent {
    public static final PlayerEventFactory<SeekedEvent> FACTORY = new PlayerEventFactory<SeekedEvent>() {
        @Override
        public Event createEvent(JavaScriptBridge javaScriptBridge, EventTypeImpl type, JSONObject json, EventDispatcher dispatcher) {
            PlayerImpl p = (PlayerImpl) dispatcher;
            // optDouble falls back to 0 when currentTime is absent or not numeric, so a malformed
            // payload yields position 0 rather than an exception.
            return new PlayerSeekedEvent(Constants.parseDate(json), json.optDouble("currentTime", 0));
        }
    };

    public final double currentTime;

    public PlayerSeekedEvent(Date timeStamp, double currentTime) {
        // The type is always SEEKED, whatever type was passed to the factory.
        super(PlayerEventTypes.SEEKED, timeStamp);
        this.currentTime = currentTime;
    }

    @Override
    public double getCurrentTime() {
        return currentTime;
    }
}
