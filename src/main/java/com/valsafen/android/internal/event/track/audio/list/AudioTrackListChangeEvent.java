/*
 * Builds the event that reports a change in an audio track list. The factory resolves the affected
 * track by a uid read from the payload through JsonIdReader. It then looks that uid up in the
 * dispatching list, so the event refers to an existing track rather than a newly built one.
 */
package com.valsafen.android.internal.event.track.audio.list;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.audio.list.TrackListChangeEvent;
import com.valsafen.android.api.player.track.mediatrack.MediaTrack;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.event.tracklist.TrackListEventBase;
import com.valsafen.android.internal.player.track.TrackList;
import com.valsafen.android.internal.player.track.mediatrack.AbstractMediaTrack;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.JsonIdReader;

import java.util.Date;

import org.json.JSONObject;

public class AudioTrackListChangeEvent extends TrackListEventBase<TrackListChangeEvent, MediaTrack<AudioQuality>> implements TrackListChangeEvent {

    /**
     * Dotted JavaScript path of the processor function associated with media track list change
     * events.
     */
    public static final String JS_PROCESSOR_FUNC = "valsafenEventProcessors.mediatrack_list_ChangeEvent_processor";

    public static final EventFactory<TrackListChangeEvent, TrackList<AbstractMediaTrack<AudioQuality>>> FACTORY = new EventFactory<TrackListChangeEvent, TrackList<AbstractMediaTrack<AudioQuality>>>() {
        @Override
        public Event createEvent(JavaScriptBridge jsBridge, EventTypeImpl type, JSONObject data, EventDispatcher eventDispatcher) {
            // The dispatcher must be the list that owns the track; otherwise the cast throws
            // ClassCastException.
            TrackList<AbstractMediaTrack<AudioQuality>> parentTrackList = (TrackList<AbstractMediaTrack<AudioQuality>>) eventDispatcher;
            // Unlike the remove factory, the uid is read through JsonIdReader from the top-level
            // payload rather than from a nested "track" object.
            return new AudioTrackListChangeEvent(type, Constants.parseDate(data), parentTrackList.getTrackByUid(JsonIdReader.readUid(data)));
        }
    };

    public AudioTrackListChangeEvent(EventType<TrackListChangeEvent> type, Date timeStamp, MediaTrack<AudioQuality> track){
        super(type, timeStamp, track);
    }

    @Override
    public String toString() {
        // The type prefix marks this as the audio list change variant in logs.
        return "audio.list.TrackListChangeEvent{ " + super.toString() + " }";
    }
}
