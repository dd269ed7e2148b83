/*
 * Turns an add-track notification from the JavaScript bridge into an event for the text track
 * list. FACTORY casts the dispatcher to the track list, wraps the payload and asks
 * TextTrackFactory for the track object described in it. The player event dispatcher of the list
 * is passed along. The result is stored by TrackListEventBase together with the payload timestamp.
 */
package com.valsafen.android.internal.event.texttrack.list;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.list.AddTrackEvent;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.event.tracklist.TrackListEventBase;
import com.valsafen.android.internal.player.track.TrackList;
import com.valsafen.android.internal.player.texttrack.TextTrackFactory;
import com.valsafen.android.internal.player.texttrack.TextTrackImpl;
import com.valsafen.android.internal.player.texttrack.impl.TextTrackListImpl;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class AddTrackEventImpl extends TrackListEventBase<AddTrackEvent, TextTrack> implements AddTrackEvent {

    public static final EventFactory<AddTrackEvent, TrackList<TextTrackImpl>> FACTORY = new EventFactory<AddTrackEvent, TrackList<TextTrackImpl>>() {

        @Override
        public Event createEvent(JavaScriptBridge jsBridge, EventTypeImpl eventType, JSONObject jsonObject, EventDispatcher dispatcher) {
            // The cast is unchecked because generics are erased; a dispatcher that is not a
            // TrackList fails here, while a list of another element type would only fail later.
            @SuppressWarnings("unchecked")
            final TrackList<TextTrackImpl> trackList = (TrackList<TextTrackImpl>) dispatcher;
            JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(jsonObject);
            // The track comes from the payload itself through TextTrackFactory rather than from a
            // uid lookup in the list. getPlayerEventDispatcher is only on TextTrackListImpl, so
            // the list must be that class or this cast throws ClassCastException.
            TextTrackImpl track = TextTrackFactory.getOrCreateTrack(jsBridge, ((TextTrackListImpl) trackList).getPlayerEventDispatcher(), trackList, jsonObjectWrapper);
            return new AddTrackEventImpl(eventType, Constants.getDate(jsonObject), track);
        }
    };

    /**
     * Wraps the base text, e.g. texttrack.list.AddTrackEvent{ TrackListEvent{track=... } }, so
     * logs show the concrete event kind.
     */
    @Override
    public String toString() {
        return "texttrack.list.AddTrackEvent{ " + super.toString() + " }";
    }

    /**
     * Public so the factory and other callers can build the event directly.
     */
    public AddTrackEventImpl(EventType<AddTrackEvent> type, Date timeStamp, TextTrack textTrack) {
        super(type, timeStamp, textTrack);
    }
}
