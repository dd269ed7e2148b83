/*
 * Turns a remove-track notification from the JavaScript bridge into an event for the text track
 * list. FACTORY does not parse a whole track: it reads only the uid inside the payload's nested
 * track object and resolves it against the dispatching list. The track found this way is kept by
 * TrackListEventBase with the payload timestamp.
 */
package com.valsafen.android.internal.event.texttrack.list;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.list.RemoveTrackEvent;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.event.tracklist.TrackListEventBase;
import com.valsafen.android.internal.player.track.TrackList;
import com.valsafen.android.internal.player.texttrack.TextTrackImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class RemoveTrackEventImpl extends TrackListEventBase<RemoveTrackEvent, TextTrack> implements RemoveTrackEvent {

    public static final EventFactory<RemoveTrackEvent, TrackList<TextTrackImpl>> FACTORY = new EventFactory<RemoveTrackEvent, TrackList<TextTrackImpl>>() {

        @Override
        public Event createEvent(JavaScriptBridge jsBridge, EventTypeImpl eventType, JSONObject jsonObject, EventDispatcher dispatcher) {
            // Unchecked cast from the raw dispatcher; it throws ClassCastException only if the
            // dispatcher is not a TrackList at all.
            final TrackList<TextTrackImpl> trackList = (TrackList<TextTrackImpl>) dispatcher;
            final JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(jsonObject);
            // The uid sits one level down, e.g. a payload {"track":{"uid":3}} yields uid 3 on the
            // next line.
            final JsonObjectWrapper trackJsonObjectWrapper = new JsonObjectWrapper(jsonObjectWrapper.getNestedObject("track"));
            final int uid = trackJsonObjectWrapper.getInt("uid");
            // The event carries whatever getTrackByUid returns for that uid, so a uid that is not
            // in the list is not reported here.
            return new RemoveTrackEventImpl(eventType, Constants.getDate(jsonObject), trackList.getTrackByUid(uid));
        }
    };

    public RemoveTrackEventImpl(EventType<RemoveTrackEvent> type, Date timeStamp, TextTrack textTrack) {
        super(type, timeStamp, textTrack);
    }

    /**
     * Prefixes the base text with the concrete event kind for logging.
     */
    @Override
    public String toString() {
        return "texttrack.list.RemoveTrackEvent{ " + super.toString() + " }";
    }
}
