/*
 * Builds the event fired when a text track cue stops being active, mirroring the enter event.
 * FACTORY treats the dispatcher as the cue that fired it and reads the event date from the JSON
 * payload. The cue and timestamp are held by the shared cue event base.
 */
package com.valsafen.android.internal.event.texttrack.cue;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.texttrackcue.ExitEvent;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.player.texttrack.cue.TextTrackCueImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;

import java.util.Date;

import org.json.JSONObject;

public class ExitCueEventImpl extends TextTrackCueEventBase<ExitEvent> implements ExitEvent {

    /**
     * Stateless shared factory, typed for ExitEvent results on TextTrackCueImpl dispatchers.
     */
    public static final EventFactory<ExitEvent, TextTrackCueImpl> FACTORY = new EventFactory<ExitEvent, TextTrackCueImpl>() {

        @Override
        public Event createEvent(JavaScriptBridge jsBridge, EventTypeImpl eventType, JSONObject jsonObject, EventDispatcher dispatcher) {
            // The dispatcher must be the TextTrackCueImpl that fired the event or the cast throws
            // ClassCastException.
            final TextTrackCueImpl textTrackCue = (TextTrackCueImpl) dispatcher;
            return new ExitCueEventImpl(eventType, Constants.getDate(jsonObject), textTrackCue);
        }
    };

    public ExitCueEventImpl(EventType<ExitEvent> type, Date timestamp, TextTrackCue cue) {
        super(type, timestamp, cue);
    }
}
