/*
 * Plain holder of four quality values, each returned by its getter as stored.
 */
package com.valsafen.android.internal.player.track.quality;

import com.valsafen.android.api.player.track.mediatrack.quality.Quality;

/**
 * Common values of the audio and video qualities, as the page describes them.
 */
public class QualityImpl implements Quality {
	/**
	 * Fields are public and not final, so code can change them after construction, and the getters
	 * then return the new values.
	 */
	public long bandwidth;
	public String codecs;
	public int id;
	public String name;

	public QualityImpl(long bandwidth, String codecs, int id, String name) {
		this.bandwidth = bandwidth;
		this.codecs = codecs;
		this.id = id;
		this.name = name;
	}

	@Override
	public long getBandwidth() {
		return bandwidth;
	}

	@Override
	public String getCodecs() {
		return codecs;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}
}
