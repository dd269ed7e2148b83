/*
 * ChunkSource that serves chunks from segments registered by time range, with the segments map and
 * the timeLine range list kept in step by addSegment and removeSegments. getNextChunk finds the
 * segment covering the load position. When that segment's initializer URI differs from the last
 * one loaded, it emits an initialization chunk first; onChunkLoadCompleted records that load, so a
 * later call yields the media chunk.
 */
package com.valsafen.android.internal.exoplayer;

import android.net.Uri;

import com.valsafen.android.internal.exoplayer.TimeRange2;
import com.valsafen.android.internal.exoplayer.TimeRangeList;
import com.valsafen.exoplayer2.source.chunk.Chunk;
import com.valsafen.exoplayer2.source.chunk.ChunkExtractorWrapper;
import com.valsafen.exoplayer2.source.chunk.ChunkHolder;
import com.valsafen.exoplayer2.source.chunk.ChunkSource;
import com.valsafen.exoplayer2.source.chunk.ContainerMediaChunk;
import com.valsafen.exoplayer2.source.chunk.InitializationChunk;
import com.valsafen.exoplayer2.source.chunk.MediaChunk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps track of the currently available segments and hands their chunks to ExoPlayer.
 */
public class SegmentChunkSource implements ChunkSource {
    public static final int SEGMENT_GAP_START_TOLERANCE_IN_US = 100000; // 100ms
    public Uri loadingInitializerUri;
    /**
     * Set from loadingInitializerUri when that initializer's chunk completes; getNextChunk
     * compares each segment's initializer against it.
     */
    public Uri loadedInitializerUri;
    public TheoTrackSelection trackSelection;
    public ChunkExtractorWrapper extractorWrapper;
    public StorageDataSource dataSource;
    public HashMap<TimeRange2, ChunkInfo> segments;
    public TimeRangeList timeLine;

    public Collection<ChunkInfo> getSegments() {
        return segments.values();
    }

    public ArrayList<TimeRange2> getTimeLinePositions() {
        return timeLine.getRanges();
    }

    public void clearSegments() {
        timeLine.clear();
        segments.clear();
    }

    /* called when we know this is the last segment in the stream */
    public void finishLastSegment() {
        final TimeRange2 lastSegmentRange = timeLine.getLastRange();
        // The last range must have an entry in segments, otherwise markEndOfStream is called on
        // null.
        segments.get(lastSegmentRange).markEndOfStream();
    }

    /**
     * Clears the currently loaded initializer.
     */
    public void resetInitializer() {
        // After this, the next chunk built for a found segment is an initialization chunk.
        loadedInitializerUri = null;
    }

    @Override
    public void maybeThrowError() throws IOException {
        // Intentional empty method.
    }

    @Override
    public int getPreferredQueueSize(long playbackPositionUs, List<? extends MediaChunk> queue) {
        return 0;
    }

    @Override
    public void getNextChunk(MediaChunk previous, long playbackPositionUs, long loadPositionUs, ChunkHolder out) {
        // Continuing from the previous chunk's end keeps chunks contiguous; a previous chunk
        // ending at 4,000,000 us makes the lookup findRange(4000000, 100000), whatever
        // loadPositionUs was.
        if (previous != null)
            loadPositionUs = previous.endTimeUs;
        TimeRange2 segmentContainer = timeLine.findRange(loadPositionUs, SEGMENT_GAP_START_TOLERANCE_IN_US);
        ChunkInfo nextSegment = segments.get(segmentContainer);
        if (nextSegment == null) {
            // With no following segment, the previous chunk's own range is looked up with zero
            // tolerance, and end of stream is set only if that segment is flagged, as
            // finishLastSegment does; otherwise out is left empty.
            if (previous != null) {
                segmentContainer = timeLine.findRange(previous.startTimeUs, 0);
                final ChunkInfo lastSegment = segments.get(segmentContainer);
                if (lastSegment != null && lastSegment.isEndOfStream())
                    out.endOfStream = true;
            }
            return;
        }
        trackSelection.selectFormat(nextSegment.getFormat());
        // Comparing against the loaded rather than the loading initializer means repeated calls
        // keep producing the initialization chunk until onChunkLoadCompleted records it.
        if (!nextSegment.getInitializerUri().equals(loadedInitializerUri)) {
            loadingInitializerUri = nextSegment.getInitializerUri();
            out.chunk = new InitializationChunk(dataSource, nextSegment.getInitializerDataSpec(), nextSegment.getFormat(), 0, null, extractorWrapper);
        } else {
            out.chunk = new ContainerMediaChunk(dataSource, nextSegment.getDataSpec(), nextSegment.getFormat(), 0, null, nextSegment.getTimeRange().getStartTime(), nextSegment.getTimeRange().getEndTime(), -1, 1, nextSegment.getSampleOffsetUs(), extractorWrapper);
        }
    }

    @Override
    public void onChunkLoadCompleted(Chunk chunk) {
        final Uri chunkUri = chunk.dataSpec.uri;
        // Completed media chunks leave both initializer fields unchanged.
        if (chunkUri.equals(loadingInitializerUri)) {
            loadedInitializerUri = chunkUri;
            loadingInitializerUri = null;
        }
    }

    @Override
    public boolean onChunkLoadError(Chunk chunk, boolean cancelable, Exception e) {
        return false;
    }

    public void setTrackSelection(TheoTrackSelection trackSelection) {
        this.trackSelection = trackSelection;
    }

    public void addSegment(ChunkInfo segment) {
        TimeRange2 segmentRange = segment.getTimeRange();
        timeLine.addRange(segmentRange);
        segments.put(segmentRange, segment);
    }

    /**
     * Removes the segments in the given time range.
     * @param range time range
     * @return list of removed segments;
     */
    public List<ChunkInfo> removeSegments(TimeRange2 range) {
        // Ranges come back keyed by start time; each key removes its range from the timeline, and
        // that range object then removes its segment from the map.
        TreeMap<Long, TimeRange2> ranges = timeLine.getOverlapping(range);
        List<ChunkInfo> result = new ArrayList<>();
        for(Map.Entry<Long,TimeRange2> rangeStart : ranges.entrySet()) {
            TimeRange2 segmentRange = timeLine.removeRange(rangeStart.getKey());
            ChunkInfo segment = segments.remove(segmentRange);
            result.add(segment);
        }
        return result;
    }

    public static final class Factory {
        public StorageDataSource.EmptyDataSourceFactory dataSourceFactory;
    }
}
