/*
 * Builds the event object for a player destroy notification coming over the JavaScript bridge. The
 * static FACTORY receives the bridge, event type, JSON payload and dispatcher, and returns a
 * PlayerDestroyEvent that carries only the given event type and a timestamp.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.DestroyEvent;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.util.JavaScriptBridge;

import java.util.Date;

import org.json.JSONObject;

public class PlayerDestroyEvent extends PlayerEventBase<DestroyEvent> implements DestroyEvent {

    public PlayerDestroyEvent(final EventType<DestroyEvent> eventType, final Date timeStamp) {
        super(eventType, timeStamp);
    }

    public static final PlayerEventFactory<DestroyEvent> FACTORY = new PlayerEventFactory() {
        @Override
        public Event createEvent(JavaScriptBridge jsBridge, EventTypeImpl eventType, JSONObject json, EventDispatcher dispatcher) {
            @SuppressWarnings("unused")
            final PlayerImpl player = (PlayerImpl)dispatcher;

            // The timestamp is the device clock at the moment this factory runs, not a value read
            // from json, so the payload itself is not consulted.
            return new PlayerDestroyEvent(eventType, new Date());
        }
    };
}
