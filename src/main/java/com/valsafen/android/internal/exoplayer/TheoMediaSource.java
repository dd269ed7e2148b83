/*
 * Presents a single-period, always seekable timeline whose duration can change while playing.
 * createPeriod accepts only period index 0 and keeps the newest TheoChunkMediaPeriod, so
 * requestContinueLoading can reach it. chunkSourceFactory, eventDispatcher and trackWrappers are
 * never assigned here; they must be set from outside before createPeriod or addTrackWrapper is
 * used.
 */
package com.valsafen.android.internal.exoplayer;

import com.valsafen.exoplayer2.ExoPlayer;
import com.valsafen.exoplayer2.source.MediaPeriod;
import com.valsafen.exoplayer2.source.MediaSource;
import com.valsafen.exoplayer2.source.MediaSourceEventListener;
import com.valsafen.exoplayer2.source.SinglePeriodTimeline;
import com.valsafen.exoplayer2.upstream.Allocator;
import com.valsafen.exoplayer2.util.Assertions;

import java.io.IOException;
import java.util.List;

public class TheoMediaSource implements MediaSource {
    public static String TAG = "TheoMediaSource";

    public long durationUs;

    public TheoChunkSource.Factory chunkSourceFactory;

    public Listener sourceListener;
    public MediaSourceEventListener.EventDispatcher eventDispatcher;

    public List<TrackWrapper> trackWrappers;
    public TheoChunkMediaPeriod mediaPeriod;
    public TheoCallbackHandler trackSelectedCallback;

    public void setTrackSelectedCallback(TheoCallbackHandler trackSelectedCallback) {
        this.trackSelectedCallback = trackSelectedCallback;
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {

    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator) {
        // Any period index other than 0 makes checkArgument throw.
        Assertions.checkArgument(id.periodIndex == 0);
        mediaPeriod = new TheoChunkMediaPeriod(chunkSourceFactory, eventDispatcher, allocator, trackWrappers, trackSelectedCallback);
        return mediaPeriod;
    }

    @Override
    public void prepareSource(ExoPlayer exoPlayer, boolean b, Listener listener) {
        sourceListener = listener;
        // The first timeline is static and uses the stored duration, which is zero until
        // setDurationUs provides a real value.
        refreshSourceInfo(durationUs, false);
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        TheoChunkMediaPeriod chunkMediaPeriod = (TheoChunkMediaPeriod) mediaPeriod;
        // Only the period's sample streams are released; its chunk sources stay untouched here.
        chunkMediaPeriod.releaseStreams();
    }

    @Override
    public void releaseSource() {
        // After this, duration changes still update durationUs but notify nobody.
        sourceListener = null;
    }

    public void addTrackWrapper(TrackWrapper trackWrapper) {
        trackWrappers.add(trackWrapper);
    }

    /**
     * Needs createPeriod to have run; the request goes through the period to the player's
     * callback.
     */
    public void requestContinueLoading() {
        mediaPeriod.requestContinueLoading();
    }

    public void setDurationUs(long newDuration) {
        // The same duration causes no refresh, so repeated calls are cheap.
        if (durationUs == newDuration) {
            return;
        }

        // A change is reported as a dynamic timeline with TAG as the manifest object, for example
        // going from 0 to 30000000 microseconds.
        refreshSourceInfo(newDuration, true);
        durationUs = newDuration;
    }

    private void refreshSourceInfo(long durationUs, boolean isDynamic) {
        SinglePeriodTimeline timeline = new SinglePeriodTimeline(durationUs, /* isSeekable = */ true);

        if (sourceListener != null) {
            sourceListener.onSourceInfoRefreshed(this, timeline, isDynamic ? TAG : null);
        }
    }
}
