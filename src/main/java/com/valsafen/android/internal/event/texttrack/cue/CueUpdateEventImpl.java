/*
 * Wraps a cue update notification from the JavaScript side in a typed event object. The static
 * FACTORY is the entry point: it receives the dispatching cue together with the event JSON and
 * builds the event. The shared cue event base keeps the cue and the timestamp read from that JSON.
 */
package com.valsafen.android.internal.event.texttrack.cue;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.texttrackcue.UpdateEvent;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.player.texttrack.cue.TextTrackCueImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;

import java.util.Date;

import org.json.JSONObject;

public class CueUpdateEventImpl extends TextTrackCueEventBase<UpdateEvent> implements UpdateEvent {

    /**
     * Fully qualified name of the JavaScript processor function for cue update events; nothing in
     * this class reads it.
     */
    public static final String JS_PROCESSOR_FUNC = "valsafenEventProcessors.texttrackcue_UpdateEvent_processor";
    /**
     * One shared, stateless factory instance, typed so it can only be registered for update events
     * on TextTrackCueImpl dispatchers.
     */
    public static final EventFactory<UpdateEvent, TextTrackCueImpl> FACTORY = new EventFactory<UpdateEvent, TextTrackCueImpl>() {

        @Override
        public Event createEvent(JavaScriptBridge jsBridge, EventTypeImpl eventType, JSONObject jsonObject, EventDispatcher dispatcher) {
            // The dispatcher is the cue that fired the event, so it must be a TextTrackCueImpl or
            // the cast throws ClassCastException.
            final TextTrackCueImpl textTrackCue = (TextTrackCueImpl) dispatcher;
            return new CueUpdateEventImpl(eventType, Constants.getDate(jsonObject), textTrackCue);
        }
    };

    /**
     * Public so the factory and other callers can build the event directly.
     */
    public CueUpdateEventImpl(EventType<UpdateEvent> type, Date timestamp, TextTrackCue cue) {
        super(type, timestamp, cue);
    }

}
