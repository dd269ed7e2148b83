package com.valsafen.android.api.event.track.mediatrack.audio.list;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.event.track.audio.list.AudioAddTrackEvent;
import com.valsafen.android.internal.event.track.audio.list.AudioRemoveTrackEvent;
import com.valsafen.android.internal.event.track.audio.list.AudioTrackListChangeEvent;
import com.valsafen.android.internal.event.tracklist.TrackListEventBase;

/**
 * The event types of the list of audio tracks.
 */
public class AudioTrackListEventTypes {

    /**
     * Fired when a track is added.
     */
    public static final EventType<AddTrackEvent> ADDTRACK = new EventTypeImpl<>("addtrack", AudioAddTrackEvent.FACTORY, TrackListEventBase.JS_ADD_TRACK_PROCESSOR_FUNC);

    /**
     * Fired when a track is removed.
     */
    public static final EventType<RemoveTrackEvent> REMOVETRACK = new EventTypeImpl<>("removetrack", AudioRemoveTrackEvent.FACTORY, TrackListEventBase.JS_REMOVE_TRACK_PROCESSOR_FUNC);

    /**
     * Fired when a track of the list changes.
     */
    public static final EventType<TrackListChangeEvent> TRACKLISTCHANGE = new EventTypeImpl<>("change", AudioTrackListChangeEvent.FACTORY, AudioTrackListChangeEvent.JS_PROCESSOR_FUNC);
}
