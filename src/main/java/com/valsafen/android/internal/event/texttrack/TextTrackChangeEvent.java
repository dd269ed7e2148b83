/*
 * Wraps a change notification for a text track, received as JSON, into a ChangeEvent that carries
 * only the track and a timestamp. FACTORY casts the dispatcher to TextTrackImpl, parses the
 * timestamp and constructs the event, and it reads nothing else from the JSON.
 */
package com.valsafen.android.internal.event.texttrack;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.ChangeEvent;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.event.track.AbstractTrackEvent;
import com.valsafen.android.internal.player.texttrack.TextTrackImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;

import java.util.Date;

import org.json.JSONObject;

public class TextTrackChangeEvent extends AbstractTrackEvent<ChangeEvent> implements ChangeEvent {

    /**
     * Dotted name of the script-side processor function for text track change events. It is a
     * compile-time constant, and no method in this class reads it.
     */
    public static final String JS_PROCESSOR_FUNC = "valsafenEventProcessors.texttrack_ChangeEvent_processor";

    /**
     * The bridge argument goes unused here, and a dispatcher that is not a TextTrackImpl makes the
     * cast throw ClassCastException.
     */
    public static final EventFactory<ChangeEvent, TextTrackImpl> FACTORY = new EventFactory<ChangeEvent, TextTrackImpl>() {

        @Override
        public Event createEvent(
                JavaScriptBridge javaScriptBridge, EventTypeImpl eventType,
                JSONObject eventJson,
                EventDispatcher eventDispatcher) {
            // Dispatcher
            TextTrackImpl textTrack = (TextTrackImpl) eventDispatcher;
            // Construct result objects
            Date eventTimestamp = Constants.parseDate(eventJson);
            return new TextTrackChangeEvent(eventType, eventTimestamp, textTrack);
        }
    };

    /**
     * Final and set once in the constructor, so getTrack always returns the track the factory was
     * given.
     */
    public final TextTrack track;

    public TextTrackChangeEvent(EventType<ChangeEvent> type, Date timestamp, TextTrack track) {
        super(type, timestamp);
        this.track = track;
    }

    @Override
    public TextTrack getTrack() {
        return track;
    }

    @Override
    public String toString() {
        return "texttrack.ChangeEvent{" +
               "track=" + track +
               super.toString() +
               " }";
    }
}
