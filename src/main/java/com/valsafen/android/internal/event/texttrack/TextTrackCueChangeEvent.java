/*
 * Builds a CueChangeEvent for a text track from a JSON notification, carrying just the track that
 * raised it and the time it happened. FACTORY casts the dispatcher to TextTrackImpl, parses the
 * timestamp and constructs the event. It does not take the changed cues from the JSON, so the
 * event itself names no cue.
 */
package com.valsafen.android.internal.event.texttrack;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.CueChangeEvent;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.event.track.AbstractTrackEvent;
import com.valsafen.android.internal.player.texttrack.TextTrackImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;

import java.util.Date;

import org.json.JSONObject;

public class TextTrackCueChangeEvent extends AbstractTrackEvent<CueChangeEvent> implements CueChangeEvent {

    /**
     * Dotted name of the script-side processor function for cue change events. No method in this
     * class reads it.
     */
    public static final String JS_PROCESSOR_FUNC = "valsafenEventProcessors.texttrack_CueChangeEvent_processor";

    /**
     * Shared and stateless. The bridge argument goes unused, and a dispatcher other than a
     * TextTrackImpl makes the cast throw ClassCastException.
     */
    public static final EventFactory<CueChangeEvent, TextTrackImpl> FACTORY = new EventFactory<CueChangeEvent, TextTrackImpl>() {

        @Override
        public Event createEvent(
                JavaScriptBridge javaScriptBridge, EventTypeImpl eventType,
                JSONObject eventJson,
                EventDispatcher eventDispatcher) {
            // Dispatcher
            TextTrackImpl textTrack = (TextTrackImpl) eventDispatcher;
            // Construct result objects
            Date eventTimestamp = Constants.parseDate(eventJson);
            return new TextTrackCueChangeEvent(eventType, eventTimestamp, textTrack);
        }
    };

    /**
     * Final, set once by the constructor, and returned unchanged by getTextTrack.
     */
    public final TextTrack track;

    public TextTrackCueChangeEvent(EventType<CueChangeEvent> type, Date timestamp, TextTrack track) {
        super(type, timestamp);
        this.track = track;
    }

    /**
     * This accessor is named getTextTrack, not getTrack as on the sibling events, because that is
     * the name the CueChangeEvent contract it overrides declares.
     */
    @Override
    public TextTrack getTextTrack() {
        return track;
    }

    @Override
    public String toString() {
        return "texttrack.CueChangeEvent{" +
               "track=" + track +
               super.toString() +
               " }";
    }
}
