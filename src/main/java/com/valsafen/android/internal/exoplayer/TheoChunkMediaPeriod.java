/*
 * Acts as the single media period the player reads from, built from the shared list of
 * TrackWrapper objects. prepare turns the wrappers into the track groups and reports ready at
 * once, with nothing to load first. selectTracks creates one chunk source per selection slot,
 * wraps it in a ChunkSampleStream, hands the stream to the matching wrapper and joins all streams
 * in a CompositeSequenceableLoader. continueLoading, getBufferedPositionUs and
 * getNextLoadPositionUs all use that loader, so they need selectTracks to have run first. Load
 * requests from the streams come back through onContinueLoadingRequested and go on to the player
 * callback stored by prepare.
 */
package com.valsafen.android.internal.exoplayer;

import com.valsafen.exoplayer2.C;
import com.valsafen.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.valsafen.exoplayer2.source.CompositeSequenceableLoader;
import com.valsafen.exoplayer2.source.MediaPeriod;
import com.valsafen.exoplayer2.source.MediaSourceEventListener;
import com.valsafen.exoplayer2.source.SampleStream;
import com.valsafen.exoplayer2.source.SequenceableLoader;
import com.valsafen.exoplayer2.source.TrackGroup;
import com.valsafen.exoplayer2.source.TrackGroupArray;
import com.valsafen.exoplayer2.source.chunk.ChunkExtractorWrapper;
import com.valsafen.exoplayer2.source.chunk.ChunkSampleStream;
import com.valsafen.exoplayer2.trackselection.TrackSelection;
import com.valsafen.exoplayer2.upstream.Allocator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TheoChunkMediaPeriod implements MediaPeriod, SequenceableLoader.Callback<ChunkSampleStream<TheoChunkSource>> {
    public static final String TAG = "TheoMediaPeriod";
    /**
     * Passed as the retry count to every ChunkSampleStream this period creates.
     */
    public static final int MIN_LOADABLE_RETRY_COUNT = 3;

    public final TheoChunkSource.Factory chunkSourceFactory;

    public final Allocator allocator;
    public final MediaSourceEventListener.EventDispatcher eventDispatcher;

    public TrackGroupArray trackGroups;
    public MediaPeriod.Callback callback;

    /**
     * Starts as an empty array, so releaseStreams and seekToUs do nothing before the first track
     * selection.
     */
    public ChunkSampleStream<TheoChunkSource>[] sampleStreams;
    /**
     * Indexed by the slot in the selections array, with room for four slots. A chunk source is
     * kept across reselections, so a slot reuses its source and only updates the selection.
     */
    public TheoChunkSource[] chunkSources;
    public CompositeSequenceableLoader sequenceableLoader;
    public List<TrackWrapper> trackWrappers;
    /**
     * Notified at the end of every selectTracks call, once the new streams are in place.
     */
    public TheoCallbackHandler trackSelectedCallback;

    public TheoChunkMediaPeriod(
            TheoChunkSource.Factory chunkSourceFactory,
            MediaSourceEventListener.EventDispatcher eventDispatcher,
            Allocator allocator,
            List<TrackWrapper> trackWrappers,
            TheoCallbackHandler trackSelectedCallback) {
        this.chunkSourceFactory = chunkSourceFactory;
        this.eventDispatcher = eventDispatcher;
        this.allocator = allocator;
        this.sampleStreams = newSampleStreamArray(0);
        this.trackWrappers = trackWrappers;
        this.trackSelectedCallback = trackSelectedCallback;
        this.chunkSources = new TheoChunkSource[4];
    }

    public void releaseStreams() {
        for ( ChunkSampleStream<TheoChunkSource> stream : sampleStreams ) {
            stream.release();
        }
    }

    /**
     * Needs prepare to have stored the player callback first.
     */
    public void requestContinueLoading() {
        callback.onContinueLoadingRequested(this);
    }

    @Override
    public void prepare(MediaPeriod.Callback callback, long positionUs) {
        this.callback = callback;

        // Construct an array of TrackGroups from our list of TrackWrappers
        TrackGroup[] groups = new TrackGroup[trackWrappers.size()];
        // Group order follows the order of trackWrappers, which also fixes the indices the player
        // sees.
        for (int i = 0; i < groups.length; i++) {
            groups[i] = trackWrappers.get(i).getTrackGroup();
        }

        this.trackGroups = new TrackGroupArray(groups);

        // Notify listener that we're prepared
        callback.onPrepared(this);
    }

    @Override
    public void maybeThrowPrepareError() throws IOException {

    }

    @Override
    public TrackGroupArray getTrackGroups() {
        return trackGroups;
    }

    @Override
    public long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
        ArrayList<SampleStream> sampleStreamList = new ArrayList<>(selections.length);

        // Any ChunkSampleStream already in a slot is released and cleared, so each call builds a
        // new stream for every slot that has a selection.
        for (int i = 0 ; i < selections.length; i++) {
            if (streams[i] instanceof ChunkSampleStream) {
                ChunkSampleStream stream = (ChunkSampleStream) streams[i];
                stream.release();
                streams[i] = null;
            }

            if (streams[i] == null && selections[i] != null) {
                // The cast needs the selection to be a TheoTrackSelection, which is what
                // TheoTrackSelector produces.
                TheoTrackSelection selection = (TheoTrackSelection) selections[i];
                TrackGroup trackGroup = selection.getTrackGroup();

                TrackWrapper trackWrapper = null;
                for (TrackWrapper candidate : trackWrappers) {
                    // Matched with TrackGroup.equals, and the first matching wrapper wins.
                    if (candidate.matchesTrackGroup(trackGroup)) {
                        trackWrapper = candidate;
                        break;
                    }
                }

                // Every selected track group has to belong to one of our track wrappers
                if (trackWrapper == null) {
                    throw new Error();
                }

                trackWrapper.setTrackSelection(selection);

                // The extractor is set up with the format at the wrapper's active index when the
                // slot is first used; later calls pass the new selection through
                // updateTrackSelection.
                if (chunkSources[i] == null) {
                    chunkSources[i] = chunkSourceFactory.createChunkSource(
                        new ChunkExtractorWrapper(
                            new FragmentedMp4Extractor(),
                            trackWrapper.getTrackType(),
                            trackWrapper.getTrackGroup().getFormat(trackWrapper.getActiveFormatIndex())));
                }
                chunkSources[i].updateTrackSelection(selection);

                // The empty int array means the stream carries no embedded tracks, and this period
                // receives its load requests.
                ChunkSampleStream<TheoChunkSource> stream = new ChunkSampleStream<TheoChunkSource>(
                    trackWrapper.getTrackType(),
                    new int[] {},
                    chunkSources[i],
                    this,
                    allocator,
                    positionUs,
                    MIN_LOADABLE_RETRY_COUNT,
                    eventDispatcher
                );
                trackWrapper.setSampleStream(stream);
                sampleStreamList.add(stream);
                streams[i] = stream;
            }
        }

        // Holds only the streams built in this call; slots with a null selection add nothing.
        ChunkSampleStream[] sampleStreams = new ChunkSampleStream[sampleStreamList.size()];
        sampleStreamList.toArray(sampleStreams);
        this.sampleStreams = sampleStreams;
        sequenceableLoader = new CompositeSequenceableLoader(sampleStreams);
        // Fires even when no stream was created.
        trackSelectedCallback.onSampleStreamsInitialised();

        // The requested position is returned as is, so the player starts exactly there.
        return positionUs;
    }

    @Override
    public boolean continueLoading(long positionUs) {
        return sequenceableLoader.continueLoading(positionUs);
    }

    @Override
    public long getBufferedPositionUs() {
        return sequenceableLoader.getBufferedPositionUs();
    }

    @Override
    public void onContinueLoadingRequested(ChunkSampleStream<TheoChunkSource> stream) {
        requestContinueLoading();
    }

    @Override
    public long seekToUs(long positionUs) {
        // Every stream seeks to the same position, and that position is returned unchanged.
        for (ChunkSampleStream sampleStream : sampleStreams) {
            sampleStream.seekToUs(positionUs);
        }
        return positionUs;
    }

    @Override
    public long getNextLoadPositionUs() {
        return sequenceableLoader.getNextLoadPositionUs();
    }

    @Override
    public void discardBuffer(long l) {

    }

    @Override
    public long readDiscontinuity() {
        // C.TIME_UNSET tells the player there is no discontinuity to report.
        return C.TIME_UNSET;
    }

    public static ChunkSampleStream<TheoChunkSource>[] newSampleStreamArray(int length) {
        // Java cannot create a generic array directly, so a raw array is made and returned as the
        // generic type.
        return new ChunkSampleStream[length];
    }
}
