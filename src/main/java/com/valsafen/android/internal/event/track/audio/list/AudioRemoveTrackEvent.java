/*
 * Builds the event that reports an audio track being removed from a track list. The payload is not
 * turned into a new track. Instead its nested "track" object's uid is looked up in the dispatching
 * list, and that existing track object is carried by the event, so the result depends on the
 * list's contents when the factory runs.
 */
package com.valsafen.android.internal.event.track.audio.list;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.audio.list.RemoveTrackEvent;
import com.valsafen.android.api.player.track.mediatrack.MediaTrack;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.event.tracklist.TrackListEventBase;
import com.valsafen.android.internal.player.track.TrackList;
import com.valsafen.android.internal.player.track.mediatrack.AbstractMediaTrack;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class AudioRemoveTrackEvent extends TrackListEventBase<RemoveTrackEvent, MediaTrack<AudioQuality>> implements RemoveTrackEvent {

    public static final EventFactory<RemoveTrackEvent, TrackList<AbstractMediaTrack<AudioQuality>>> FACTORY = new EventFactory<RemoveTrackEvent, TrackList<AbstractMediaTrack<AudioQuality>>>() {
        @Override
        public Event createEvent(JavaScriptBridge jsBridge, EventTypeImpl type, JSONObject data, EventDispatcher eventDispatcher) {
            // The dispatcher must be the track list itself; otherwise the cast throws
            // ClassCastException.
            TrackList<AbstractMediaTrack<AudioQuality>> parentTrackList = (TrackList<AbstractMediaTrack<AudioQuality>>) eventDispatcher;
            JsonObjectWrapper event = new JsonObjectWrapper(data);
            JsonObjectWrapper trackJson = new JsonObjectWrapper(event.getNestedObject("track"));
            // For a payload {"track":{"uid":7}}, this yields 7 and the event carries whatever
            // getTrackByUid(7) returns.
            int trackUId = trackJson.getInt("uid");
            MediaTrack<AudioQuality> removedTrack = parentTrackList.getTrackByUid(trackUId);
            return new AudioRemoveTrackEvent(type, Constants.parseDate(data), removedTrack);
        }
    };

    public AudioRemoveTrackEvent(EventType<RemoveTrackEvent> type, Date timeStamp, MediaTrack<AudioQuality> track){
        super(type, timeStamp, track);
    }

    @Override
    public String toString() {
        // The type prefix keeps removal events distinct from add and change events in log output.
        return "audio.list.RemoveTrackEvent{ " + super.toString() + " }";
    }
}
