/*
 * Converts a presentation-mode-change notification from the bridge into an event that holds only
 * the eventType passed to FACTORY and a timestamp from Constants.parseDate. No mode value is read
 * from the payload or exposed by the class.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.PresentationModeChange;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;

import java.util.Date;

import org.json.JSONObject;

public class PlayerPresentationModeChangeEvent extends PlayerEventBase<PresentationModeChange> implements PresentationModeChange {

    /**
     * Accepts the event type from the caller rather than fixing one, so the instance reports the
     * eventType that the factory was given.
     */
    public PlayerPresentationModeChangeEvent(final EventType<PresentationModeChange> eventType,
                                             final Date timeStamp) {
        super(eventType, timeStamp);
    }

    public static final PlayerEventFactory<PresentationModeChange> FACTORY = new PlayerEventFactory() {
        @Override
        public Event createEvent(JavaScriptBridge jsBridge,
                                 EventTypeImpl eventType,
                                 JSONObject json,
                                 EventDispatcher dispatcher) {
            // The cast requires the dispatcher to be a PlayerImpl and throws ClassCastException
            // for any other dispatcher.
            @SuppressWarnings("unused")
            final PlayerImpl player = (PlayerImpl)dispatcher;

            return new PlayerPresentationModeChangeEvent(eventType, Constants.parseDate(json));
        }
    };

}
