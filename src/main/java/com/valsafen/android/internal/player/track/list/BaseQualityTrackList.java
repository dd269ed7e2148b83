/*
 * Narrows BaseTrackList so that its tracks are AbstractMediaTrack instances of the same quality
 * type Q; it adds no behaviour of its own.
 */
package com.valsafen.android.internal.player.track.list;

import com.valsafen.android.api.player.track.mediatrack.quality.Quality;
import com.valsafen.android.internal.event.AbstractEventDispatcher;
import com.valsafen.android.internal.player.track.mediatrack.AbstractMediaTrack;

public abstract class BaseQualityTrackList<Q extends Quality> extends BaseTrackList<Q, AbstractMediaTrack<Q>> {

	public BaseQualityTrackList(AbstractEventDispatcher eventDispatcher) {
		super(eventDispatcher);
	}

}
