/*
 * Represents a playback-rate change relayed from the JavaScript bridge, carrying both the position
 * and the new rate. FACTORY reads the timestamp with Constants.parseDate and reads currentTime and
 * playbackRate as doubles through JsonObjectWrapper. The type is always
 * PlayerEventTypes.RATECHANGE.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.event.player.RateChangeEvent;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class PlayerRateChangeEvent extends PlayerEventBase<RateChangeEvent> implements RateChangeEvent {

    public final double currentTime;
    /**
     * Rate as sent in the payload's playbackRate field; this class applies no range check, so any
     * double read there is stored.
     */
    public final double playbackRate;

    public PlayerRateChangeEvent(final Date timeStamp, final double currentTime, final double playbackRate) {
        super(PlayerEventTypes.RATECHANGE, timeStamp);
        this.currentTime = currentTime;
        this.playbackRate = playbackRate;
    }

    @Override
    public double getCurrentTime() {
        return currentTime;
    }

    @Override
    public double getPlaybackRate() {
        return playbackRate;
    }

    public static final PlayerEventFactory<RateChangeEvent> FACTORY = new PlayerEventFactory() {
        @Override
        public Event createEvent(JavaScriptBridge jsBridge, EventTypeImpl eventType, JSONObject json, EventDispatcher dispatcher) {
            @SuppressWarnings("unused")
            final PlayerImpl player = (PlayerImpl)dispatcher;
            final JsonObjectWrapper eventJson = new JsonObjectWrapper(json);

            // The two doubles are positional, with currentTime before playbackRate in the
            // constructor, so reading them in the other order would silently swap the values.
            return new PlayerRateChangeEvent(Constants.parseDate(json), eventJson.getDouble("currentTime"), eventJson.getDouble("playbackRate"));
        }
    };

}
