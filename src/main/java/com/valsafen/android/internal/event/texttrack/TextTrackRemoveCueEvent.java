/*
 * Turns a remove-cue notification from JSON into a RemoveCueEvent holding both the text track and
 * a cue. FACTORY casts the dispatcher to TextTrackImpl, parses the timestamp and builds a cue
 * object from the ids in the JSON rather than looking the removed cue up on the track. Track, cue
 * and timestamp are handed to the constructor, and getTrack and getCue expose them.
 */
package com.valsafen.android.internal.event.texttrack;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.RemoveCueEvent;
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

public class TextTrackRemoveCueEvent extends AbstractTrackEvent<RemoveCueEvent> implements RemoveCueEvent {

    /**
     * Dotted name of the script-side processor function for remove-cue events. No method in this
     * class reads it.
     */
    public static final String JS_PROCESSOR_FUNC = "valsafenEventProcessors.texttrack_RemoveCueEvent_processor";

    /**
     * The bridge argument goes unused, and a dispatcher that is not a TextTrackImpl makes the cast
     * throw ClassCastException.
     */
    public static final EventFactory<RemoveCueEvent, TextTrackImpl> FACTORY = new EventFactory<RemoveCueEvent, TextTrackImpl>() {

        @Override
        public Event createEvent(
                JavaScriptBridge javaScriptBridge, EventTypeImpl eventType,
                JSONObject eventJson,
                EventDispatcher eventDispatcher) {
            // Dispatcher
            TextTrackImpl textTrack = (TextTrackImpl) eventDispatcher;
            // Construct result objects
            Date eventTimestamp = Constants.parseDate(eventJson);
            // The cue is created from the player-level dispatcher, the event's own id, the id
            // under the "cue" key and the track's type, the same inputs the add-cue event uses.
            TextTrackCueImpl textTrackCue = TextTrackCueFactory.create(textTrack.getPlayerEventDispatcher(),
                    JsonIdReader.readId(eventJson),
                    JsonIdReader.readChildId(eventJson, "cue"),
                    textTrack.getType());
            return new TextTrackRemoveCueEvent(eventType, eventTimestamp, textTrack, textTrackCue);
        }
    };

    /**
     * Final, so the track an event reports never changes after construction.
     */
    public final TextTrack track;
    /**
     * Not final, unlike track; any holder can reassign it, and getCue returns what is current.
     */
    public TextTrackCue cue;

    public TextTrackRemoveCueEvent(EventType<RemoveCueEvent> type, Date timestamp, TextTrack track, TextTrackCue cue) {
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
        // Only the track and the base class's text are printed; the cue is left out.
        return "texttrack.RemoveCueEvent{" +
               "track=" + track +
               super.toString() +
               " }";
    }
}
