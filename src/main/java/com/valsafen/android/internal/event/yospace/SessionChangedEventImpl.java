/*
 * Represents a Yospace session change as an event with only a type and a timestamp. FACTORY parses
 * the timestamp from the JSON and builds the event under the type it receives.
 */
package com.valsafen.android.internal.event.yospace;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.yospace.SessionChangedEvent;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.yospace.PlayerYospace;

import java.util.Date;

import org.json.JSONObject;

public class SessionChangedEventImpl extends YospaceEventBase<SessionChangedEvent> implements SessionChangedEvent {

    public SessionChangedEventImpl(EventType<SessionChangedEvent> eventType, Date timestamp) {
        super(eventType, timestamp);
    }

    /**
     * The factory is typed by PlayerYospace, which pairs this event with Yospace player
     * dispatchers.
     */
    public static final EventFactory<SessionChangedEvent, PlayerYospace> FACTORY = new EventFactory<SessionChangedEvent, PlayerYospace>() {

        @Override
        public Event createEvent(JavaScriptBridge bridge, EventTypeImpl eventType, JSONObject json, EventDispatcher dispatcher) {
            // A non-null dispatcher that is not a PlayerYospace makes this cast throw
            // ClassCastException.
            PlayerYospace yospace = (PlayerYospace) dispatcher;
            return new SessionChangedEventImpl(eventType, Constants.parseDate(json));
        }
    };
}
