/*
 * Exposes one track of the media source to JavaScript. Segments arrive as JSON payloads with a
 * start and end time in microseconds, are stored as chunks in the TrackWrapper, and the media
 * source is then asked to continue loading. The ended flag is set by endOfStream and cleared by
 * reset. The wrapper holds the timestamp offset with the opposite sign, so both the getter and the
 * setter flip it.
 */
package com.valsafen.android.internal.exoplayer.sourcebuffer;

import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.valsafen.android.internal.exoplayer.AudioTrackFormat;
import com.valsafen.android.internal.exoplayer.TheoMediaSource;
import com.valsafen.android.internal.exoplayer.TrackWrapper;
import com.valsafen.android.internal.exoplayer.VideoFormatFactory;
import com.valsafen.android.internal.exoplayer.timerange.TimeRange;
import com.valsafen.android.internal.util.JsonPayload;
import com.valsafen.android.internal.util.json.GsonHelper;
import com.valsafen.exoplayer2.C;
import com.valsafen.exoplayer2.Format;

@SuppressWarnings({"unused", "FieldCanBeLocal"})
public class SourceBuffer {
	public final static String TAG = "ExoSourceBuffer";

	// Tracks only this buffer's end-of-stream state; the controller keeps its own flag.
	public boolean ended;
	public final TrackWrapper trackWrapper;
	public final TheoMediaSource theoMediaSource;

	public SourceBuffer(TrackWrapper trackWrapper, TheoMediaSource theoMediaSource) {
		this.trackWrapper = trackWrapper;
		this.theoMediaSource = theoMediaSource;
		this.ended = false;
	}

	///////////////////////////////////
	// JAVASCRIPT HANDLER METHODS
	///////////////////////////////////

	@JavascriptInterface
	public void append(String jsonPayload, long startTime, long endTime, boolean isInit) {
		try {
			JsonPayload payload = (JsonPayload) new Gson().fromJson(jsonPayload, JsonPayload.class);
			// Both times get the microsecond timescale, e.g. 2000000 to 4000000 for a segment from
			// 2 s to 4 s.
			TimeRange timeRange = TimeRange.create(startTime, endTime);
			trackWrapper.addChunk(payload, timeRange, isInit);
			theoMediaSource.requestContinueLoading();
		}
		catch (Exception exception) {
			throw exception;
		}
	}

	@JavascriptInterface
	public void appendInitializer(String jsonPayload) {
		try {
			JsonPayload payload = (JsonPayload) new Gson().fromJson(jsonPayload, JsonPayload.class);
			// Only cached on the wrapper; unlike append, no chunk is added and no loading is
			// requested.
			trackWrapper.cacheInitializer(payload);
		}
		catch (Throwable throwable) {
			throw throwable;
		}
	}

	@JavascriptInterface
	public String buffered() {
		// Returns the wrapper's ranges serialised as a JSON string, since the JavaScript bridge
		// passes strings rather than objects.
		return GsonHelper.toJson(trackWrapper.getTimeRanges());
	}

	@JavascriptInterface
	public void endOfStream() {
		trackWrapper.refreshChunkSource();
		this.ended = true;
		theoMediaSource.requestContinueLoading();
	}

	@JavascriptInterface
	public long getTimestampOffsetInUs() {
		// Negates the stored sample offset, e.g. a stored -3000000 is reported as an offset of
		// 3000000 µs.
		return -trackWrapper.getSampleOffsetUs();
	}

	/**
	 * Calling this method will remove a time-range.
	 *
	 * @param startTimeInUs The start of the time-range to remove in microseconds
	 * @param endTimeInUs   The end of the time-range to remove in microseconds
	 */
	@JavascriptInterface
	public void remove(long startTimeInUs, long endTimeInUs) {
		try {
			// Uses the same microsecond ranges as append; which chunks are dropped is decided by
			// the wrapper.
			TimeRange timeRange = TimeRange.create((long) startTimeInUs, (long) endTimeInUs);
			trackWrapper.removeRange(timeRange);
		}
		catch (Exception exception) {
			throw exception;
		}
	}

	@JavascriptInterface
	public boolean isEnded() {
		return ended;
	}

	@JavascriptInterface
	public void reset() {
		// Clears the ended flag too, so the buffer can take data and end again after a reset.
		trackWrapper.resetStream();
		this.ended = false;
	}

	@JavascriptInterface
	public void setActiveFormat(String json) {
		String trackId = trackWrapper.getTrackId();
		final Format format;
		// Any non-video track type is parsed as an audio format; either way the format gets the
		// track's own id, as in the controller's add methods.
		if (trackWrapper.getTrackType() == C.TRACK_TYPE_VIDEO) {
			VideoFormatFactory videoFormatFactory = (VideoFormatFactory) new Gson().fromJson(json, VideoFormatFactory.class);
			format = videoFormatFactory.createFormat(trackId);
		} else {
			AudioTrackFormat audioTrackFormat = (AudioTrackFormat) new Gson().fromJson(json, AudioTrackFormat.class);
			format = audioTrackFormat.createFormat(trackId);
		}
		trackWrapper.updateActiveFormatIndex(format);
	}

	@JavascriptInterface
	public void setTimestampOffsetInUs(long timestampOffsetInUs) {
		// Stored negated, e.g. an offset of 5000000 µs becomes a sample offset of -5000000.
		trackWrapper.setSampleOffsetUs(-timestampOffsetInUs);
	}

	@JavascriptInterface
	public void unload() {
		trackWrapper.release();
	}
}
