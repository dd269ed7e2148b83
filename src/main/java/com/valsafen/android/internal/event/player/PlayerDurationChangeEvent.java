/*
 * Turns a duration-change payload from the JavaScript bridge into a PlayerDurationChangeEvent.
 * FACTORY reads the timestamp through Constants.parseDate and the duration field from the raw
 * JSONObject, and getDuration hands that duration back unchanged.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.DurationChangeEvent;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class PlayerDurationChangeEvent extends PlayerEventBase<DurationChangeEvent> implements DurationChangeEvent {

    /**
     * Boxed Double, but as filled by FACTORY it is never null, because optDouble returns a
     * primitive that is then autoboxed.
     */
    public final Double duration;

    public PlayerDurationChangeEvent(final EventType<DurationChangeEvent> eventType,
                                     final Date timeStamp, final Double duration) {
        super(eventType, timeStamp);
        this.duration = duration;
    }

    @Override
    public Double getDuration() {
        return duration;
    }

    public static final PlayerEventFactory<DurationChangeEvent> FACTORY = new PlayerEventFactory() {
        @Override
        public Event createEvent(JavaScriptBridge jsBridge,
                                 EventTypeImpl eventType,
                                 JSONObject json,
                                 EventDispatcher dispatcher) {
            @SuppressWarnings("unused")
            final PlayerImpl player = (PlayerImpl)dispatcher;
            final JsonObjectWrapper eventJson = new JsonObjectWrapper(json);

            return new PlayerDurationChangeEvent(eventType,
                                                 Constants.parseDate(json),
                                                 json.optDouble("duration"));
        }
    };

}
