package com.valsafen.android.api.event.track.mediatrack.video.list;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.event.tracklist.TrackListEventBase;
import com.valsafen.android.internal.event.video.list.VideoAddTrackEvent;
import com.valsafen.android.internal.event.video.list.VideoRemoveTrackEvent;
import com.valsafen.android.internal.event.video.list.VideoTrackListChangeEvent;

/**
 * The event types of the list of video tracks.
 */
public class VideoTrackListEventTypes {

    /**
     * Fired when a track is added.
     */
    public static final EventType<AddTrackEvent> ADDTRACK = new EventTypeImpl<>("addtrack", VideoAddTrackEvent.FACTORY, TrackListEventBase.JS_ADD_TRACK_PROCESSOR_FUNC);

    /**
     * Fired when a track is removed.
     */
    public static final EventType<RemoveTrackEvent> REMOVETRACK = new EventTypeImpl<>("removetrack", VideoRemoveTrackEvent.FACTORY, TrackListEventBase.JS_REMOVE_TRACK_PROCESSOR_FUNC);

    /**
     * Fired when a track of the list changes.
     */
    public static final EventType<TrackListChangeEvent> TRACKLISTCHANGE = new EventTypeImpl<>("change", VideoTrackListChangeEvent.FACTORY, VideoTrackListChangeEvent.JS_PROCESSOR_FUNC);
}
