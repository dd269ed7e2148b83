/*
 * Generic track list event: E is the concrete event type, and T is the kind of track that getTrack
 * returns.
 */
package com.valsafen.android.api.event.track.tracklist;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.player.track.Track;

public interface TrackListEvent<E extends Event<E>, T extends Track> extends Event<E> {
    T getTrack();
}
