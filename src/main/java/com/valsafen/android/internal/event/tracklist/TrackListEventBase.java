/*
 * Common base for track list events: it passes type and timestamp to EventImpl and keeps the track
 * the event concerns, typed by T so text and other track lists can share it. It also holds the
 * JavaScript processor names for add and remove events and a toString that the subclasses wrap.
 */
package com.valsafen.android.internal.event.tracklist;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.tracklist.TrackListEvent;
import com.valsafen.android.api.player.track.Track;
import com.valsafen.android.internal.event.EventImpl;

import java.util.Date;

public abstract class TrackListEventBase<E extends Event<E>, T extends Track> extends EventImpl<E> implements TrackListEvent<E, T> {

    /**
     * Fully qualified names of the JavaScript processors for add and remove track events; they are
     * only declared here.
     */
    public static final String JS_ADD_TRACK_PROCESSOR_FUNC = "valsafenEventProcessors.track_list_AddEvent_processor";
    public static final String JS_REMOVE_TRACK_PROCESSOR_FUNC = "valsafenEventProcessors.track_list_RemoveEvent_processor";

    /**
     * Final reference set once in the constructor; it may be null if the factory lookup found
     * nothing.
     */
    public final T track;

    public TrackListEventBase(EventType<E> type, Date timeStamp, T track) {
        super(type, timeStamp);
        this.track = track;
    }

    @Override
    public T getTrack() {
        return track;
    }

    @Override
    public String toString() {
        // Joins the track text directly to the EventImpl text with no separator, e.g.
        // TrackListEvent{track=T1<base text> }.
        return "TrackListEvent{" + "track=" + track + super.toString() + " }";
    }
}
