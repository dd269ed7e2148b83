/*
 * Builds the event that reports an audio track being added to a track list. The factory treats the
 * whole JSON payload as the new track's descriptor and builds an AudioTrack from it. That track is
 * bound to the list that dispatched the event and to that list's player dispatcher. The event's
 * timestamp is read from the same payload.
 */
package com.valsafen.android.internal.event.track.audio.list;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.audio.list.AddTrackEvent;
import com.valsafen.android.api.player.track.mediatrack.MediaTrack;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.event.tracklist.TrackListEventBase;
import com.valsafen.android.internal.player.track.TrackList;
import com.valsafen.android.internal.player.track.mediatrack.AbstractMediaTrack;
import com.valsafen.android.internal.player.track.mediatrack.AudioTrack;
import com.valsafen.android.internal.player.track.mediatrack.MediaTrackFactory;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class AudioAddTrackEvent extends TrackListEventBase<AddTrackEvent, MediaTrack<AudioQuality>> implements AddTrackEvent {

    public static final EventFactory<AddTrackEvent, TrackList<AbstractMediaTrack<AudioQuality>>> FACTORY = new EventFactory<AddTrackEvent, TrackList<AbstractMediaTrack<AudioQuality>>>() {
        @Override
        public Event createEvent(JavaScriptBridge jsBridge, EventTypeImpl type, JSONObject data, EventDispatcher eventDispatcher) {
            // The dispatcher must be a TrackList, or this cast throws ClassCastException; the
            // generic element type is not checked at runtime.
            TrackList<AbstractMediaTrack<AudioQuality>> parentTrackList = (TrackList<AbstractMediaTrack<AudioQuality>>) eventDispatcher;
            JsonObjectWrapper trackDescriptor = new JsonObjectWrapper(data);
            // Unlike the remove factory, this reads no nested "track" object, since the top-level
            // payload itself describes the track.
            AudioTrack addedTrack = MediaTrackFactory.createAudioTrack(jsBridge, parentTrackList.getPlayerEventDispatcher(), parentTrackList, trackDescriptor);
            return new AudioAddTrackEvent(type, Constants.parseDate(data), addedTrack);
        }
    };

    public AudioAddTrackEvent(EventType<AddTrackEvent> type, Date timeStamp, MediaTrack<AudioQuality> track){
        super(type, timeStamp, track);
    }

    @Override
    public String toString() {
        // Wraps the parent's text in a type prefix so audio list events can be told apart in logs.
        return "audio.list.AddTrackEvent{ " + super.toString() + " }";
    }

}
