/*
 * Turns a loaded-metadata notification from the JavaScript bridge into an event carrying the
 * playback position. FACTORY reads the timestamp through Constants.parseDate and currentTime as a
 * double through JsonObjectWrapper, and keeps the eventType it receives.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.LoadedMetadataEvent;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class PlayerLoadedMetadataEvent extends PlayerEventBase<LoadedMetadataEvent> implements LoadedMetadataEvent {

    /**
     * A primitive double, so it cannot be null; the factory sets it from the payload's currentTime
     * field.
     */
    public final double currentTime;

    public PlayerLoadedMetadataEvent(final EventType<LoadedMetadataEvent> eventType, final Date timeStamp, final double currentTime) {
        super(eventType, timeStamp);
        this.currentTime = currentTime;
    }

    @Override
    public double getCurrentTime() {
        return currentTime;
    }

    public static final PlayerEventFactory<LoadedMetadataEvent> FACTORY = new PlayerEventFactory() {
        @Override
        public Event createEvent(JavaScriptBridge jsBridge, EventTypeImpl eventType, JSONObject json, EventDispatcher dispatcher) {
            @SuppressWarnings("unused")
            final PlayerImpl player = (PlayerImpl)dispatcher;
            final JsonObjectWrapper eventJson = new JsonObjectWrapper(json);

            // The factory's eventType is forwarded, so the event reports whichever type invoked
            // the factory.
            return new PlayerLoadedMetadataEvent(eventType, Constants.parseDate(json), eventJson.getDouble("currentTime"));
        }
    };

}
