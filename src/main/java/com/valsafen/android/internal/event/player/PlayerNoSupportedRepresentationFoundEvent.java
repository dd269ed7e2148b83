/*
 * Builds a no-supported-representation notification from a bridge payload. The event holds only
 * the eventType passed to FACTORY and a timestamp from Constants.parseDate, with no further fields
 * of its own.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.NoSupportedRepresentationFoundEvent;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class PlayerNoSupportedRepresentationFoundEvent extends PlayerEventBase<NoSupportedRepresentationFoundEvent> implements NoSupportedRepresentationFoundEvent {

    /**
     * Takes the event type as a parameter, so the factory decides which type the instance reports.
     */
    public PlayerNoSupportedRepresentationFoundEvent(final EventType<NoSupportedRepresentationFoundEvent> eventType,
                                                     final Date timeStamp) {
        super(eventType, timeStamp);
    }

    public static final PlayerEventFactory<NoSupportedRepresentationFoundEvent> FACTORY = new PlayerEventFactory() {
        @Override
        public Event createEvent(JavaScriptBridge jsBridge,
                                 EventTypeImpl eventType,
                                 JSONObject json,
                                 EventDispatcher dispatcher) {
            // The cast requires the dispatcher to be a PlayerImpl and throws ClassCastException
            // for any other dispatcher.
            @SuppressWarnings("unused")
            final PlayerImpl player = (PlayerImpl)dispatcher;
            @SuppressWarnings("unused")
            final JsonObjectWrapper eventJson = new JsonObjectWrapper(json);

            // Apart from what Constants.parseDate reads, nothing in json is used to build this
            // event.
            return new PlayerNoSupportedRepresentationFoundEvent(eventType,
                                                                 Constants.parseDate(json));
        }
    };

}
