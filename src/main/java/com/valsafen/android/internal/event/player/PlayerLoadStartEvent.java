/*
 * Converts a load-start notification from the bridge into a PlayerLoadStartEvent that holds only
 * its event type and a timestamp. FACTORY supplies the type it is given and the date from
 * Constants.parseDate.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.LoadStartEvent;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;

import java.util.Date;

import org.json.JSONObject;

public class PlayerLoadStartEvent extends PlayerEventBase<LoadStartEvent> implements LoadStartEvent {
    
    public PlayerLoadStartEvent(final EventType<LoadStartEvent> eventType, final Date timeStamp) {
        super(eventType, timeStamp);
    }

    public static final PlayerEventFactory<LoadStartEvent> FACTORY = new PlayerEventFactory() {
        @Override
        public Event createEvent(JavaScriptBridge jsBridge, EventTypeImpl eventType, JSONObject json, EventDispatcher dispatcher) {
            @SuppressWarnings("unused")
            final PlayerImpl player = (PlayerImpl)dispatcher;

            // Unlike the destroy event, the time here comes from the payload via
            // Constants.parseDate rather than from the device clock.
            return new PlayerLoadStartEvent(eventType, Constants.parseDate(json));
        }
    };

}
