/*
 * An iterable list of media tracks that all share one quality type Q.
 */
package com.valsafen.android.api.player.track.mediatrack;

import com.valsafen.android.api.player.track.mediatrack.quality.Quality;

public interface MediaTrackList<Q extends Quality> extends Iterable<MediaTrack<Q>> {
}
