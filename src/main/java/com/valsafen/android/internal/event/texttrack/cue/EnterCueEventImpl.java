/*
 * Builds the event fired when a text track cue becomes active, from the JSON sent over the
 * JavaScript bridge. FACTORY casts the dispatching object to the cue implementation and stamps the
 * event with the date read from the payload. The cue is then stored and exposed by the shared cue
 * event base.
 */
package com.valsafen.android.internal.event.texttrack.cue;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.texttrackcue.EnterEvent;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.player.texttrack.cue.TextTrackCueImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;

import java.util.Date;

import org.json.JSONObject;

public class EnterCueEventImpl extends TextTrackCueEventBase<EnterEvent> implements EnterEvent {

    /**
     * Stateless shared factory, typed so the cue dispatcher type and the EnterEvent result are
     * tied together at registration.
     */
    public static final EventFactory<EnterEvent, TextTrackCueImpl> FACTORY = new EventFactory<EnterEvent, TextTrackCueImpl>() {

        @Override
        public Event createEvent(JavaScriptBridge jsBridge, EventTypeImpl eventType, JSONObject jsonObject, EventDispatcher dispatcher) {
            // The event source itself is the cue, so no lookup by uid is needed; any other
            // dispatcher type makes the cast throw ClassCastException.
            final TextTrackCueImpl textTrackCue = (TextTrackCueImpl) dispatcher;
            return new EnterCueEventImpl(eventType, Constants.getDate(jsonObject), textTrackCue);
        }
    };

    public EnterCueEventImpl(EventType<EnterEvent> type, Date timeStamp, TextTrackCue cue) {
        super(type, timeStamp, cue);
    }
}
