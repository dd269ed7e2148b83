/*
 * Video quality that adds height, width and frame rate to the bandwidth, codecs, id and name kept
 * by QualityImpl.
 */
package com.valsafen.android.internal.player.track.quality;

import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;

public class VideoQualityImpl extends QualityImpl implements VideoQuality {
	public double frameRate;
	public int height;
	public int width;

	/**
	 * Note the order: height comes before width, and frameRate comes last.
	 */
	public VideoQualityImpl(long bandwidth, String codecs, int id, String name, int height, int width, double frameRate) {
		super(bandwidth, codecs, id, name);
		this.height = height;
		this.width = width;
		this.frameRate = frameRate;
	}

	@Override
	public double getFrameRate() {
		return frameRate;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public String toString() {
		return "VideoQualityImpl{" +
				"height=" + height +
				", width=" + width +
				", frameRate=" + frameRate +
				", bandwidth=" + getBandwidth() +
				", codecs='" + getCodecs() +
				", id=" + getId() +
				", name='" + getName() +
				'}';
	}
}
