/*
 * Converts an enter-cue notification from JSON into an EnterCueEvent that holds the cue the
 * notification names. FACTORY casts the dispatcher to TextTrackImpl, parses the timestamp and
 * builds a new cue object from the ids in the JSON. The track supplies only its player dispatcher
 * and its type and is not stored in the event.
 */
package com.valsafen.android.internal.event.texttrack;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.EnterCueEvent;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.event.track.AbstractTrackEvent;
import com.valsafen.android.internal.player.texttrack.TextTrackImpl;
import com.valsafen.android.internal.player.texttrack.cue.TextTrackCueFactory;
import com.valsafen.android.internal.player.texttrack.cue.TextTrackCueImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.JsonIdReader;

import java.util.Date;

import org.json.JSONObject;

public class TextTrackEnterCueEvent extends AbstractTrackEvent<EnterCueEvent> implements EnterCueEvent {

    /**
     * Dotted name of the script-side processor function for enter-cue events. No method in this
     * class reads it.
     */
    public static final String JS_PROCESSOR_FUNC = "valsafenEventProcessors.texttrack_EnterCueEvent_processor";

    /**
     * Shared stateless factory. The bridge argument goes unused, and a dispatcher that is not a
     * TextTrackImpl throws ClassCastException at the cast.
     */
    public static final EventFactory<EnterCueEvent, TextTrackImpl> FACTORY = new EventFactory<EnterCueEvent, TextTrackImpl>() {

        @Override
        public Event createEvent(
                JavaScriptBridge javaScriptBridge, EventTypeImpl eventType,
                JSONObject eventJson,
                EventDispatcher eventDispatcher) {
            // Dispatcher
            TextTrackImpl textTrack = (TextTrackImpl) eventDispatcher;
            // Construct result objects
            Date eventTimestamp = Constants.parseDate(eventJson);
            // Each call creates a cue through TextTrackCueFactory from the player-level
            // dispatcher, the event's own id, the id under the "cue" key and the track type.
            // Whether two events for the same cue share one object depends on that factory.
            TextTrackCueImpl textTrackCue = TextTrackCueFactory.create(textTrack.getPlayerEventDispatcher(),
                    JsonIdReader.readId(eventJson),
                    JsonIdReader.readChildId(eventJson, "cue"),
                    textTrack.getType());
            return new TextTrackEnterCueEvent(eventType, eventTimestamp, textTrackCue);
        }
    };

    /**
     * Public and not final, so it can be reassigned after construction; getCue reports the current
     * value.
     */
    public TextTrackCue cue;

    public TextTrackEnterCueEvent(EventType<EnterCueEvent> type, Date timestamp, TextTrackCue cue) {
        super(type, timestamp);
        this.cue = cue;
    }

    @Override
    public TextTrackCue getCue() {
        return cue;
    }

    @Override
    public String toString() {
        // Prints the cue followed by the base class's text.
        return "texttrack.EnterCueEvent{" +
               "cue=" + cue +
               super.toString() +
               " }";
    }
}
