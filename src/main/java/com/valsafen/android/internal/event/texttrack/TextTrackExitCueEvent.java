/*
 * Converts an exit-cue notification from JSON into an ExitCueEvent that holds the cue the
 * notification names. FACTORY casts the dispatcher to TextTrackImpl, parses the timestamp and
 * builds a new cue object from the ids in the JSON. The owning track supplies only its player
 * dispatcher and its type to that cue and is not kept in the event.
 */
package com.valsafen.android.internal.event.texttrack;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.ExitCueEvent;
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

public class TextTrackExitCueEvent extends AbstractTrackEvent<ExitCueEvent> implements ExitCueEvent {

    /**
     * Dotted name of the script-side processor function for exit-cue events. No method in this
     * class reads it.
     */
    public static final String JS_PROCESSOR_FUNC = "valsafenEventProcessors.texttrack_ExitCueEvent_processor";

    /**
     * Stateless and shared by every exit-cue notification. The bridge argument goes unused, and a
     * dispatcher that is not a TextTrackImpl makes the cast throw ClassCastException.
     */
    public static final EventFactory<ExitCueEvent, TextTrackImpl> FACTORY = new EventFactory<ExitCueEvent, TextTrackImpl>() {

        @Override
        public Event createEvent(
                JavaScriptBridge javaScriptBridge, EventTypeImpl eventType,
                JSONObject eventJson,
                EventDispatcher eventDispatcher) {
            // Dispatcher
            TextTrackImpl textTrack = (TextTrackImpl) eventDispatcher;
            // Construct result objects
            Date eventTimestamp = Constants.parseDate(eventJson);
            // The cue comes from TextTrackCueFactory, built from the player-level dispatcher, the
            // event's id, the id under the "cue" key and the track type, the same inputs the
            // enter-cue event uses.
            TextTrackCueImpl textTrackCue = TextTrackCueFactory.create(textTrack.getPlayerEventDispatcher(),
                    JsonIdReader.readId(eventJson),
                    JsonIdReader.readChildId(eventJson, "cue"),
                    textTrack.getType());
            return new TextTrackExitCueEvent(eventType, eventTimestamp, textTrackCue);
        }
    };

    /**
     * Public and not final, so holders of the event can replace it; getCue returns the current
     * value.
     */
    public TextTrackCue cue;

    public TextTrackExitCueEvent(EventType<ExitCueEvent> type, Date timestamp, TextTrackCue cue) {
        super(type, timestamp);
        this.cue = cue;
    }

    @Override
    public TextTrackCue getCue() {
        return cue;
    }

    @Override
    public String toString() {
        // The text is the cue, then the base class's text, closed by a brace followed by a space.
        return "texttrack.ExitCueEvent{" +
               "cue=" + cue +
               super.toString() +
               "} ";
    }
}
