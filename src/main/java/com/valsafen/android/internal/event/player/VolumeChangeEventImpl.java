/*
 * Reports a player volume change. FACTORY reads the timestamp, currentTime and volume from the
 * JSON payload and builds an immutable event. The constructor fixes the type to
 * PlayerEventTypes.VOLUMECHANGE, so the eventType passed to createEvent does not reach the event.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.event.player.VolumeChangeEvent;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class VolumeChangeEventImpl extends PlayerEventBase<VolumeChangeEvent> implements VolumeChangeEvent {

    public final double currentTime;
    /**
     * New volume as given by the payload's volume number; no range check or clamping is applied
     * here.
     */
    public final double volume;

    public VolumeChangeEventImpl(Date timestamp, double currentTime, double volume) {
        super(PlayerEventTypes.VOLUMECHANGE, timestamp);
        this.currentTime = currentTime;
        this.volume = volume;
    }

    @Override
    public double getCurrentTime() {
        return currentTime;
    }

    @Override
    public double getVolume() {
        return volume;
    }

    /**
     * Dotted JavaScript function path under valsafenEventProcessors, held as a public compile-time
     * constant.
     */
    public static final String JS_PROCESSOR_FUNC = "valsafenEventProcessors.player_volumeChangedEvent_processor";

    public static final PlayerEventFactory<VolumeChangeEvent> FACTORY = new PlayerEventFactory<VolumeChangeEvent>() {

        @Override
        public Event createEvent(JavaScriptBridge bridge, EventTypeImpl eventType, JSONObject json, EventDispatcher dispatcher) {
            // Throws ClassCastException when the dispatcher is a non-null object other than a
            // PlayerImpl.
            PlayerImpl player = (PlayerImpl) dispatcher;
            JsonObjectWrapper jsonObject = new JsonObjectWrapper(json);
            return new VolumeChangeEventImpl(
                    Constants.parseDate(json),
                    jsonObject.getDouble("currentTime"),
                    jsonObject.getDouble("volume")
            );
        }
    };

}
