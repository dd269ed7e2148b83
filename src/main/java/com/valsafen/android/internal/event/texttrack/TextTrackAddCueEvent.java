/*
 * Turns an add-cue notification from the script-side player, received as JSON, into an AddCueEvent
 * for a text track. FACTORY casts the dispatching object to the owning TextTrackImpl and parses
 * the timestamp from the JSON. It then builds a new cue object from the ids the JSON carries and
 * wraps track, cue and timestamp in the event that getTrack and getCue expose.
 */
package com.valsafen.android.internal.event.texttrack;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.AddCueEvent;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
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

public class TextTrackAddCueEvent extends AbstractTrackEvent<AddCueEvent> implements AddCueEvent {

    /**
     * Stateless, so one static instance serves every add-cue notification. The bridge argument
     * goes unused, and a dispatcher that is not a TextTrackImpl makes the cast throw
     * ClassCastException.
     */
    public static final EventFactory<AddCueEvent, TextTrackImpl> FACTORY = new EventFactory<AddCueEvent, TextTrackImpl>() {

        @Override
        public Event createEvent(
                JavaScriptBridge javaScriptBridge, EventTypeImpl eventType,
                JSONObject eventJson,
                EventDispatcher eventDispatcher) {
            // Dispatcher
            TextTrackImpl textTrack = (TextTrackImpl) eventDispatcher;
            // Construct result objects
            Date eventTimestamp = Constants.parseDate(eventJson);
            // The cue is built from the track's player-level dispatcher rather than the track
            // itself, the event's own id, the id nested under the "cue" key, and the type of the
            // track that raised the event.
            TextTrackCueImpl textTrackCue = TextTrackCueFactory.create(
                    textTrack.getPlayerEventDispatcher(),
                    JsonIdReader.readId(eventJson),
                    JsonIdReader.readChildId(eventJson, "cue"),
                    textTrack.getType());
            return new TextTrackAddCueEvent(eventType, eventTimestamp, textTrack, textTrackCue);
        }
    };

    public final TextTrack track;
    /**
     * Unlike track, cue is not final, so code holding the event can reassign it, and getCue
     * returns whatever value is current.
     */
    public TextTrackCue cue;

    public TextTrackAddCueEvent(EventType<AddCueEvent> type, Date timestamp, TextTrack track, TextTrackCue cue) {
        super(type, timestamp);
        this.track = track;
        this.cue = cue;
    }

    @Override
    public TextTrackCue getCue() {
        return cue;
    }

    @Override
    public TextTrack getTrack() {
        return track;
    }

    @Override
    public String toString() {
        // Only the track and the base class's text appear in the string; the cue is left out.
        return "texttrack.AddCueEvent{" +
               "track=" + track +
               super.toString() +
               " }";
    }
}
