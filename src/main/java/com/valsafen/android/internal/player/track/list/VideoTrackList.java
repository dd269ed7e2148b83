/*
 * Video track list that supplies the video add, remove and list-change event types and the
 * JavaScript reference for the player's video tracks. Storage, iteration and enabled-state
 * handling come from BaseQualityTrackList.
 */
package com.valsafen.android.internal.player.track.list;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.video.list.VideoTrackListEventTypes;
import com.valsafen.android.api.event.track.tracklist.TrackListEvent;
import com.valsafen.android.api.player.track.mediatrack.MediaTrack;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.internal.event.AbstractEventDispatcher;
import com.valsafen.android.internal.player.track.mediatrack.AbstractMediaTrack;

public class VideoTrackList extends BaseQualityTrackList<VideoQuality> {

    public VideoTrackList(AbstractEventDispatcher eventDispatcher) {
        super(eventDispatcher);
    }

    @Override
    public EventType<? extends TrackListEvent<?, MediaTrack<VideoQuality>>> getAddTrackEventType() {
        return VideoTrackListEventTypes.ADDTRACK;
    }

    @Override
    public EventType<? extends TrackListEvent<?, MediaTrack<VideoQuality>>> getRemoveTrackEventType() {
        return VideoTrackListEventTypes.REMOVETRACK;
    }

    @Override
    public EventType<? extends TrackListEvent<?, ? super AbstractMediaTrack<VideoQuality>>> getTrackEventType() {
        // Unlike the add and remove types, the change type is bounded by a supertype of
        // AbstractMediaTrack, matching the track class this list stores.
        return VideoTrackListEventTypes.TRACKLISTCHANGE;
    }

    @Override
    public String getJsRef() {
        // Script path of the JavaScript video track list that this native list mirrors.
        return "player.videoTracks";
    }
}
