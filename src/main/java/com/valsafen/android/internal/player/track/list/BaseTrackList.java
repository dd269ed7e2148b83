/*
 * Media track list base that exposes the inherited trackList as MediaTrack items and applies
 * "enabled" changes from track events. Subclasses supply the event types and the JavaScript
 * reference.
 */
package com.valsafen.android.internal.player.track.list;

import com.valsafen.android.api.player.track.mediatrack.MediaTrack;
import com.valsafen.android.api.player.track.mediatrack.MediaTrackList;
import com.valsafen.android.api.player.track.mediatrack.quality.Quality;
import com.valsafen.android.internal.event.AbstractEventDispatcher;
import com.valsafen.android.internal.player.track.TrackList;
import com.valsafen.android.internal.player.track.mediatrack.AbstractMediaTrack;
import com.valsafen.android.internal.util.JsonIdReader;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class BaseTrackList<Q extends Quality, T extends AbstractMediaTrack<Q>>
		extends TrackList<T>
		implements MediaTrackList<Q> {

	public BaseTrackList(AbstractEventDispatcher eventDispatcher) {
		super(eventDispatcher);
	}

	@Override
	public Iterator<MediaTrack<Q>> iterator() {
		// Iterate over a copy so changes to the list do not affect the iterator
		return new ArrayList<MediaTrack<Q>>(trackList).iterator();
	}

	/**
	 * Events with a null track or null payload are ignored. The enabled flag is updated only when
	 * the "track" child contains an "enabled" key, so other track events leave it untouched.
	 */
	@Override
	public void onTrackEvent(T track, JsonObjectWrapper liteData) {
		if (track != null && liteData != null) {
			JsonObjectWrapper trackData = JsonIdReader.getChildObject(liteData, "track");
			if (trackData.has("enabled")) {
				track.updateEnabled(trackData.getBoolean("enabled"));
			}
		}
	}

}
