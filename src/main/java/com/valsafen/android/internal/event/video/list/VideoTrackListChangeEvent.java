/*
 * Builds a video TrackListChangeEvent from a JSON notification that a video track list changed,
 * naming one track by uid. FACTORY casts the dispatcher to the TrackList, reads the uid from the
 * top level of the event JSON through JsonIdReader, and looks that track up in the list. No new
 * track is created, and the track and the parsed timestamp are passed to TrackListEventBase.
 */
package com.valsafen.android.internal.event.video.list;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.video.list.TrackListChangeEvent;
import com.valsafen.android.api.player.track.mediatrack.MediaTrack;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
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

public class VideoTrackListChangeEvent extends TrackListEventBase<TrackListChangeEvent, MediaTrack<VideoQuality>> implements TrackListChangeEvent {

    /**
     * Dotted name of the script-side processor function. The name refers to media track lists in
     * general, not to video in particular.
     */
    public static final String JS_PROCESSOR_FUNC = "valsafenEventProcessors.mediatrack_list_ChangeEvent_processor";

    public static final EventFactory<TrackListChangeEvent, TrackList<AbstractMediaTrack<VideoQuality>>> FACTORY = new EventFactory<TrackListChangeEvent, TrackList<AbstractMediaTrack<VideoQuality>>>() {
        // The bridge is unused. The uid comes from the top level of the event JSON, unlike the
        // remove event, which reads it from a nested track object.
        @Override
        public Event createEvent(
                JavaScriptBridge javaScriptBridge, EventTypeImpl eventType, JSONObject eventJson, EventDispatcher eventDispatcher) {
            // Dispatcher
            TrackList<AbstractMediaTrack<VideoQuality>> trackList = (TrackList<AbstractMediaTrack<VideoQuality>>) eventDispatcher;
            // Construct result objects
            MediaTrack<VideoQuality> videoTrack = trackList.getTrackByUid(JsonIdReader.readUid(eventJson));
            Date eventTimestamp = Constants.parseDate(eventJson);
            // The track handed on is whatever the list returns for the uid at the moment the
            // factory runs.
            return new VideoTrackListChangeEvent(eventType, eventTimestamp, videoTrack);
        }
    };

    public VideoTrackListChangeEvent(EventType<TrackListChangeEvent> type, Date timestamp, MediaTrack<VideoQuality> track) {
        super(type, timestamp, track);
    }

    @Override
    public String toString() {
        // Adds no fields of its own; the braces wrap the base class's text.
        return "video.list.TrackListChangeEvent{ " +
               super.toString() +
               " }";
    }
}
