package com.valsafen.android.api.event.track.texttrack.list;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.event.texttrack.list.AddTrackEventImpl;
import com.valsafen.android.internal.event.texttrack.list.RemoveTrackEventImpl;
import com.valsafen.android.internal.event.texttrack.list.TrackListChangeEventImpl;
import com.valsafen.android.internal.event.tracklist.TrackListEventBase;

/**
 * The event types of the list of text tracks.
 */
public class TextTrackListEventTypes {

    /**
     * Fired when a track is added.
     */
    public static final EventType<AddTrackEvent> ADDTRACK = new EventTypeImpl<>("addtrack", AddTrackEventImpl.FACTORY, TrackListEventBase.JS_ADD_TRACK_PROCESSOR_FUNC);

    /**
     * Fired when a track is removed.
     */
    public static final EventType<RemoveTrackEvent> REMOVETRACK = new EventTypeImpl<>("removetrack", RemoveTrackEventImpl.FACTORY, TrackListEventBase.JS_REMOVE_TRACK_PROCESSOR_FUNC);

    /**
     * Fired when a track of the list changes.
     */
    public static final EventType<TrackListChangeEvent> TRACKLISTCHANGE = new EventTypeImpl<>("change", TrackListChangeEventImpl.FACTORY, TrackListChangeEventImpl.JS_PROCESSOR_FUNC);
}
