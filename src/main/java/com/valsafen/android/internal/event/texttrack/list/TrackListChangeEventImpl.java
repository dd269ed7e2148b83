/*
 * Turns a text track list change notification into an event naming the affected track. FACTORY
 * reads a uid from the payload with JsonIdReader and resolves it against the dispatching list. It
 * does not build a new track object. The track and the payload timestamp are stored by
 * TrackListEventBase.
 */
package com.valsafen.android.internal.event.texttrack.list;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.list.TrackListChangeEvent;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.event.tracklist.TrackListEventBase;
import com.valsafen.android.internal.player.track.TrackList;
import com.valsafen.android.internal.player.texttrack.TextTrackImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.JsonIdReader;

import java.util.Date;

import org.json.JSONObject;

public class TrackListChangeEventImpl extends TrackListEventBase<TrackListChangeEvent, TextTrack> implements TrackListChangeEvent {

    /**
     * Fully qualified name of the JavaScript processor function for text track list change events;
     * nothing in this class reads it.
     */
    public static final String JS_PROCESSOR_FUNC = "valsafenEventProcessors.texttrack_list_ChangeEvent_processor";
    public static final EventFactory<TrackListChangeEvent, TrackList<TextTrackImpl>> FACTORY = new EventFactory<TrackListChangeEvent, TrackList<TextTrackImpl>>() {

        @Override
        public Event createEvent(JavaScriptBridge jsBridge, EventTypeImpl eventType, JSONObject jsonObject, EventDispatcher dispatcher) {
            // Unchecked cast from the raw dispatcher, which must be the TrackList that fired the
            // event.
            final TrackList<TextTrackImpl> trackList = (TrackList<TextTrackImpl>) dispatcher;
            // The uid is read with JsonIdReader.readUid on the top-level payload. The remove event
            // differs: it reads the uid from a nested track object.
            final int uid = JsonIdReader.readUid(jsonObject);
            // The track is whatever getTrackByUid returns for the uid, so an unknown uid is not
            // rejected here.
            return new TrackListChangeEventImpl(eventType, Constants.getDate(jsonObject), trackList.getTrackByUid(uid));
        }
    };

    public TrackListChangeEventImpl(EventType<TrackListChangeEvent> type, Date timeStamp, TextTrack track) {
        super(type, timeStamp, track);
    }

    /**
     * Prefixes the base text with the concrete event kind for logging.
     */
    @Override
    public String toString() {
        return "texttrack.list.TrackListChangeEvent{ " + super.toString() + " }";
    }
}
