/*
 * Builds a video RemoveTrackEvent from a JSON notification that a track left a video track list.
 * Rather than creating a track from the JSON, FACTORY reads the uid from the nested track object
 * and asks the list for the track it holds under that uid. The track the list returns and the
 * parsed timestamp go to TrackListEventBase.
 */
package com.valsafen.android.internal.event.video.list;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.video.list.RemoveTrackEvent;
import com.valsafen.android.api.player.track.mediatrack.MediaTrack;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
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

public class VideoRemoveTrackEvent extends TrackListEventBase<RemoveTrackEvent, MediaTrack<VideoQuality>> implements RemoveTrackEvent {

    /**
     * Stateless and shared. The bridge argument goes unused, and the dispatcher must be a
     * TrackList or the cast throws ClassCastException.
     */
    public static final EventFactory<RemoveTrackEvent, TrackList<AbstractMediaTrack<VideoQuality>>> FACTORY = new EventFactory<RemoveTrackEvent, TrackList<AbstractMediaTrack<VideoQuality>>>() {
        @Override
        public Event createEvent(
                JavaScriptBridge javaScriptBridge, EventTypeImpl eventType, JSONObject eventJson, EventDispatcher eventDispatcher) {
            // Dispatcher
            TrackList<AbstractMediaTrack<VideoQuality>> trackList = (TrackList<AbstractMediaTrack<VideoQuality>>) eventDispatcher;
            // JSON Wrappers
            JsonObjectWrapper eventJsonWrapper = new JsonObjectWrapper(eventJson);
            // The uid sits inside a nested track object; for example {"track":{"uid":7}} yields
            // uid 7. The list change event reads its uid from the top level instead.
            JsonObjectWrapper trackJsonWrapper = new JsonObjectWrapper(eventJsonWrapper.getNestedObject("track"));
            // Construct result objects
            MediaTrack<VideoQuality> videoTrack = trackList.getTrackByUid(trackJsonWrapper.getInt("uid"));
            // The timestamp is parsed only after the lookup, so a failing uid read ends the call
            // first.
            Date eventTimestamp = Constants.parseDate(eventJson);
            return new VideoRemoveTrackEvent(eventType, eventTimestamp, videoTrack);
        }
    };

    public VideoRemoveTrackEvent(EventType<RemoveTrackEvent> type, Date timestamp, MediaTrack<VideoQuality> track) {
        super(type, timestamp, track);
    }

    @Override
    public String toString() {
        // Adds no fields of its own; the braces wrap the base class's text.
        return "video.list.RemoveTrackEvent{ " +
               super.toString() +
               " }";
    }
}
