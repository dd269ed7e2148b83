/*
 * Ties one track (id, type, track group) to the selector, the sample stream and the caches that
 * hold its payloads. The constructor registers the wrapper with the selector, and
 * TheoChunkMediaPeriod later hands it its sample stream. Callers set the active format with
 * updateActiveFormatIndex, cache an initializer, then add chunks, which take the format,
 * initializer and sample offset current at that moment. resetStream clears the chunks, and the
 * next format update makes the selector run again. Most chunk methods require that a sample stream
 * is attached.
 */
package com.valsafen.android.internal.exoplayer;

import com.valsafen.android.internal.cache.CacheProvider;
import com.valsafen.android.internal.exoplayer.timerange.TimeRange;
import com.valsafen.android.internal.cast.CastUtil;
import com.valsafen.android.internal.util.JsonPayload;
import com.valsafen.exoplayer2.Format;
import com.valsafen.exoplayer2.source.TrackGroup;
import com.valsafen.exoplayer2.source.chunk.ChunkSampleStream;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class TrackWrapper {
    public final TheoTrackSelector trackSelector;

    public final String trackId;
    public final int trackType;
    public final TrackGroup trackGroup;

    public ChunkSampleStream<TheoChunkSource> sampleStream;
    public TheoTrackSelection trackSelection;

    /**
     * -1 means no format assigned yet; getActiveFormatIndex rejects that value.
     */
    public int activeFormatIndex;
    public long sampleOffsetUs;
    /**
     * Maps each format index to its initializer, so switching back to a format reuses the
     * initializer cached for it.
     */
    public HashMap<Integer, JsonPayload> initializerSegments;
    /**
     * Set by resetStream and cleared by the next updateActiveFormatIndex, which then asks for a
     * new track selection.
     */
    public boolean streamResetRequired;

    public TrackWrapper(String trackId, int trackType, TrackGroup trackGroup, TheoTrackSelector trackSelector) {
        this.trackId = trackId;
        this.trackType = trackType;
        this.trackGroup = trackGroup;
        this.trackSelector = trackSelector;
        this.sampleOffsetUs = 0;
        this.activeFormatIndex = -1;
        this.initializerSegments = new HashMap<Integer, JsonPayload>();
        this.streamResetRequired = false;
        // Registers at once, so the selector can pick this wrapper before any stream exists.
        trackSelector.addTrackWrapper(this);
    }

    private boolean hasSampleStream() { return sampleStream != null; }

    public void setSampleOffsetUs(long newSampleOffsetUs) {
        sampleOffsetUs = newSampleOffsetUs;
    }

    public int getActiveFormatIndex() {
        CastUtil.checkArgument(activeFormatIndex != -1); // By the time you call this, we should have been assigned one...
        return activeFormatIndex;
    }

    public List<TimeRange> getTimeRanges() {
        // Needs an attached sample stream; there is no check here.
        return sampleStream.getChunkSource().getTimeRanges();
    }

    public long getSampleOffsetUs() { return sampleOffsetUs; }

    public TrackGroup getTrackGroup() { return trackGroup; }

    public String getTrackId() { return trackId; }

    public int getTrackType() { return trackType; }

    /**
     * The chunks are removed from their caches before clearChunks empties the chunk source,
     * because after clearing there is nothing left to look them up by.
     */
    public void resetStream() {
        streamResetRequired = true;
        if (sampleStream != null) {
            removeChunks(sampleStream.getChunkSource().getChunks());
        }
        if (sampleStream != null) {
            sampleStream.getChunkSource().clearChunks();
        }
    }

    public void release() {
        // resetStream runs while sampleStream is still set, so the chunks leave the caches before
        // the stream is dropped.
        resetStream();
        initializerSegments.clear();
        trackSelector.removeTrackWrapper(this);
        if (sampleStream != null) {
            sampleStream.getChunkSource().release();
            sampleStream.release();
            sampleStream = null;
        }
    }

    public void setSampleStream(ChunkSampleStream<TheoChunkSource> sampleStream) {
        this.sampleStream = sampleStream;
    }

    public boolean matchesTrackGroup(TrackGroup trackGroup) {
        return this.trackGroup.equals(trackGroup);
    }

    public void setTrackSelection(TheoTrackSelection trackSelection) {
        this.trackSelection = trackSelection;
    }
    public void updateActiveFormatIndex(Format format) {
        // The new index is the one CastUtil.indexOfFormat gives for this format in the wrapper's
        // group.
        activeFormatIndex = CastUtil.indexOfFormat(trackGroup, format);

        // Only the first format update after a reset asks for a new selection.
        if (streamResetRequired) {
            streamResetRequired = false;
            trackSelector.invalidateSelection();
        }
    }

    public void cacheInitializer(JsonPayload initializer) {
        CastUtil.checkArgument(hasSampleStream());
        // Stored under the current active format index, so the format must be set first.
        initializerSegments.put(getActiveFormatIndex(), initializer);
        Cache cache;
        // Only the lookup and the creation run under the lock on the Cache class; add runs after
        // the lock is released.
        synchronized (Cache.class) {
            cache = CacheRegistry.find(initializer);
            if (cache == null) {
                cache = CacheProvider.create();
            }
        }
        cache.add(initializer);
    }

    public void addChunk(JsonPayload dataRef, TimeRange timeRange, boolean endOfStream) {
        CastUtil.checkArgument(hasSampleStream());

        // Format and initializer are read at call time, so chunks added after a format change take
        // the new format.
        Format format = this.trackGroup.getFormat(this.getActiveFormatIndex());

        // Null when cacheInitializer has not run for this format index; the chunk then carries no
        // initializer.
        JsonPayload initializer = initializerSegments.get(getActiveFormatIndex());

        ChunkInfo chunk = new ChunkInfo(
            dataRef,
            timeRange,
            format,
            initializer,
            this.sampleOffsetUs,
            endOfStream
        );

        // The chunk goes to the chunk source first, then its data payload is added to a cache
        // found by CacheRegistry.find or made by CacheProvider.create.
        sampleStream.getChunkSource().addChunk(chunk);
        Cache cache;
        synchronized (Cache.class) {
            cache = CacheRegistry.find(dataRef);
            if (cache == null) {
                cache = CacheProvider.create();
            }
        }
        cache.add(dataRef);
    }

    public void cacheInitializerForRange(TimeRange timeRange) {
        CastUtil.checkArgument(hasSampleStream());
        // The chunk source picks the initializer for the range, which is then cached under the
        // current format index.
        cacheInitializer(sampleStream.getChunkSource().getInitializer(timeRange));
    }

    public void removeRange(TimeRange timeRange) {
        CastUtil.checkArgument(hasSampleStream());
        // Only the segments the chunk source actually removed for the range are taken out of the
        // caches.
        removeChunks(sampleStream.getChunkSource().removeSegments(timeRange));
    }

    public void refreshChunkSource() {
        CastUtil.checkArgument(hasSampleStream());
        sampleStream.getChunkSource().refresh();
    }

    private void removeChunks(Collection<ChunkInfo> chunks) {
        for( ChunkInfo chunk : chunks) {
            // Each chunk's data payload is removed from the cache that Cache.get returns for it;
            // initializer payloads are left in place.
            Cache.get(chunk.getDataRef()).remove(chunk.getDataRef());
        }
    }
}
