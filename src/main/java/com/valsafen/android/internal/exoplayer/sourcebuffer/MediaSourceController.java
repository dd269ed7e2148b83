/*
 * Lets JavaScript build a media source track by track. Each add call parses a JSON format array
 * with Gson, wraps the formats in a track group and TrackWrapper, registers that wrapper with the
 * shared media source and keeps the resulting SourceBuffer in sourceBuffers. prepare hands the
 * media source to the player the first time and only restarts loading on later calls; in both
 * cases the callback it registers reports back to JavaScript by callback id once sample streams
 * are initialised. endOfStream and unload act on every buffer in the list.
 */
package com.valsafen.android.internal.exoplayer.sourcebuffer;

import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.valsafen.android.internal.bridge.JavaScriptCallbackInvoker;
import com.valsafen.android.internal.exoplayer.AudioTrackFormat;
import com.valsafen.android.internal.exoplayer.PlayerWrapper;
import com.valsafen.android.internal.exoplayer.TheoCallbackHandler;
import com.valsafen.android.internal.exoplayer.TheoMediaSource;
import com.valsafen.android.internal.exoplayer.TrackWrapper;
import com.valsafen.android.internal.exoplayer.VideoFormatFactory;
import com.valsafen.exoplayer2.C;
import com.valsafen.exoplayer2.Format;
import com.valsafen.exoplayer2.SimpleExoPlayer;
import com.valsafen.exoplayer2.source.TrackGroup;

import java.util.List;

/**
 * JavaScript-facing media source that creates audio and video source buffers and prepares the player.
 */
@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class MediaSourceController {
	public TheoMediaSource  mediaSource;
	public PlayerWrapper player;
	public JavaScriptCallbackInvoker exoJSCallbackHandler;

	public List<SourceBuffer> sourceBuffers;

	// Guards prepare so the player is prepared with the media source only once; nothing in this
	// class resets it, not even unload.
	public boolean prepared;

	@JavascriptInterface
	public boolean isEnded() {
		return ended;
	}

	public boolean ended;

	@JavascriptInterface
	public void retryMediaSource(final int callbackId) {
		// Re-prepares the player with the same media source and answers callbackId when streams
		// are ready again; unlike prepare, it neither sets the duration nor checks the prepared
		// flag.
		this.mediaSource.setTrackSelectedCallback(new TheoCallbackHandler() {
			@Override
			public void onSampleStreamsInitialised() {
				exoJSCallbackHandler.handle(callbackId);
			}
		});

		((SimpleExoPlayer) this.player).prepare(this.mediaSource, false, false);
	}

	@JavascriptInterface
	public SourceBuffer addVideoSourceBuffer(String trackNumber, String jsonVideoFormats) {
		// Formats keep the JSON order, so index i of the track group is element i of the array,
		// and each format gets trackNumber as its id.
		VideoFormatFactory[] formats =  new Gson().fromJson(jsonVideoFormats, VideoFormatFactory[].class);
		Format[] exoFormats = new Format[formats.length];
		for (int i = 0; i < exoFormats.length; i++) {
			exoFormats[i] = formats[i].createFormat(trackNumber);
		}

		TrackGroup videoGroup = new TrackGroup(exoFormats);
		TrackWrapper trackWrapper = new TrackWrapper(trackNumber, C.TRACK_TYPE_VIDEO, videoGroup, player.getLoadController());
		SourceBuffer sourceBuffer = new SourceBuffer(trackWrapper, this.mediaSource);
		// The same wrapper backs the returned buffer and the media source, so chunks appended
		// through the buffer feed the track the player reads.
		this.mediaSource.addTrackWrapper(trackWrapper);
		this.sourceBuffers.add(sourceBuffer);
		return sourceBuffer;
	}

	@JavascriptInterface
	public SourceBuffer addAudioSourceBuffer(String trackNumber, String jsonAudioFormats) {
		AudioTrackFormat[] formats =  new Gson().fromJson(jsonAudioFormats, AudioTrackFormat[].class);
		Format[] exoFormats = new Format[formats.length];
		for (int i = 0; i < exoFormats.length; i++) {
			exoFormats[i] = formats[i].createFormat(trackNumber);
		}
		TrackGroup videoGroup = new TrackGroup(exoFormats);
		TrackWrapper trackWrapper = new TrackWrapper(trackNumber, C.TRACK_TYPE_AUDIO, videoGroup, player.getLoadController());
		SourceBuffer sourceBuffer = new SourceBuffer(trackWrapper, this.mediaSource);
		this.mediaSource.addTrackWrapper(trackWrapper);
		this.sourceBuffers.add(sourceBuffer);
		return sourceBuffer;
	}

	@JavascriptInterface
	public void prepare(final long durationInMicroSeconds, final int callbackId) {
		this.mediaSource.setTrackSelectedCallback(new TheoCallbackHandler() {
			@Override
			public void onSampleStreamsInitialised() {
				exoJSCallbackHandler.handle(callbackId);
				// The duration is applied inside the callback, after streams are initialised,
				// rather than when prepare is called.
				mediaSource.setDurationUs(durationInMicroSeconds);
			}
		});
		if (!this.prepared) {
			((SimpleExoPlayer) player).prepare(this.mediaSource, false, true);
			this.prepared = true;
		}
		else {
			// The player is already prepared here, so only loading is resumed; the callback
			// registered above is what answers callbackId.
			player.getLoadController().restartLoading();
		}
	}

	@JavascriptInterface
	public void endOfStream(long maxLatestEndTimeUs) {
		// The duration becomes the latest end time JavaScript reports, e.g. 12000000 when the
		// longest buffer ends at 12 s.
		mediaSource.setDurationUs(maxLatestEndTimeUs);
		for (SourceBuffer sourceBuffer : sourceBuffers) {
			sourceBuffer.endOfStream();
		}
		this.ended = true;
	}

	@JavascriptInterface
	public void unload() {
		// Releases the media source, then each buffer's track, and empties the list so a later
		// endOfStream touches none of the old buffers.
		mediaSource.releaseSource();
		for (SourceBuffer sourceBuffer : sourceBuffers) {
			sourceBuffer.unload();
		}
		sourceBuffers.clear();
	}
}
