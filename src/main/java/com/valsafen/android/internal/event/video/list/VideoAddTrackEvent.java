/*
 * Builds a video AddTrackEvent from a JSON notification that a track joined a video track list.
 * FACTORY casts the dispatcher to the TrackList, then has MediaTrackFactory create a new
 * VideoTrack from the whole event JSON. It gives that factory the bridge, the list's player-level
 * dispatcher and the list itself as context. The new track and the parsed timestamp go to
 * TrackListEventBase.
 */
package com.valsafen.android.internal.event.video.list;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.video.list.AddTrackEvent;
import com.valsafen.android.api.player.track.mediatrack.MediaTrack;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.event.tracklist.TrackListEventBase;
import com.valsafen.android.internal.player.track.TrackList;
import com.valsafen.android.internal.player.track.mediatrack.AbstractMediaTrack;
import com.valsafen.android.internal.player.track.mediatrack.MediaTrackFactory;
import com.valsafen.android.internal.player.track.mediatrack.VideoTrack;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class VideoAddTrackEvent extends TrackListEventBase<AddTrackEvent, MediaTrack<VideoQuality>> implements AddTrackEvent {

    /**
     * Stateless and shared. It is the only factory in this group that uses the bridge argument,
     * passing it on to the track it creates.
     */
    public static final EventFactory<AddTrackEvent, TrackList<AbstractMediaTrack<VideoQuality>>> FACTORY = new EventFactory<AddTrackEvent, TrackList<AbstractMediaTrack<VideoQuality>>>() {
        // The cast of the dispatcher is unchecked; only TrackList is verified at runtime, not its
        // element type.
        @Override
        public Event createEvent(
                JavaScriptBridge javaScriptBridge, EventTypeImpl eventType, JSONObject eventJson, EventDispatcher eventDispatcher) {
            // Dispatcher
            TrackList<AbstractMediaTrack<VideoQuality>> trackList = (TrackList<AbstractMediaTrack<VideoQuality>>) eventDispatcher;
            // JSON Wrappers
            JsonObjectWrapper eventJsonWrapper = new JsonObjectWrapper(eventJson);
            // Construct result objects
            VideoTrack videoTrack = MediaTrackFactory.createVideoTrack(
                    javaScriptBridge,
                    trackList.getPlayerEventDispatcher(),
                    trackList,
                    eventJsonWrapper
            );
            // The timestamp is read after the track is created, so a failure while creating the
            // track ends the call before the date is parsed.
            Date eventTimestamp = Constants.parseDate(eventJson);
            return new VideoAddTrackEvent(eventType, eventTimestamp, videoTrack);
        }
    };

    public VideoAddTrackEvent(EventType<AddTrackEvent> type, Date timestamp, MediaTrack<VideoQuality> track) {
        super(type, timestamp, track);
    }

    @Override
    public String toString() {
        // Adds no fields of its own; the braces wrap the base class's text.
        return "video.list.AddTrackEvent{ " +
               super.toString() +
               " }";
    }
}
