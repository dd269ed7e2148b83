/*
 * Audio quality that adds a sampling rate to the bandwidth, codecs, id and name kept by
 * QualityImpl.
 */
package com.valsafen.android.internal.player.track.quality;

import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;

public class AudioQualityImpl extends QualityImpl implements AudioQuality {
	/**
	 * Filled from the JSON "audioSamplingRate" value by QualityFactory, with optLong giving 0 when
	 * the value is absent.
	 */
	public long audioSamplingRate;

	public AudioQualityImpl(long bandwidth, String codecs, int id, String name, long audioSamplingRate) {
		super(bandwidth, codecs, id, name);
		this.audioSamplingRate = audioSamplingRate;
	}

	@Override
	public long getAudioSamplingRate() {
		return audioSamplingRate;
	}

	@Override
	public String toString() {
		return "AudioQualityImpl{" +
				"audioSamplingRate=" + audioSamplingRate +
				", bandwidth=" + getBandwidth() +
				", codecs='" + getCodecs() +
				", id=" + getId() +
				", name='" + getName() +
				'}';
	}
}
