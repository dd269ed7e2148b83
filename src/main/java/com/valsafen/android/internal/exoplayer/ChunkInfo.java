/*
 * Holds one media chunk as TrackWrapper.addChunk builds it: the data and initializer payloads, the
 * time range, the format and the sample offset. It also holds an end-of-stream flag, the only
 * field that can change after construction. Data specs are built from each payload's getUri, while
 * getInitializerUri parses the payload's URI string instead.
 */
package com.valsafen.android.internal.exoplayer;

import android.net.Uri;

import com.valsafen.android.internal.exoplayer.timerange.TimeRange;
import com.valsafen.android.internal.util.JsonPayload;
import com.valsafen.exoplayer2.Format;
import com.valsafen.exoplayer2.upstream.DataSpec;

public class ChunkInfo {
    public final JsonPayload dataRef;
    public final TimeRange timeRange;
    public final Format format;
    public final JsonPayload initializerRef;
    public final long sampleOffsetUs;

    /**
     * Not final, so markEndOfStream can flag an already queued chunk as the last one of its
     * stream.
     */
    public boolean endOfStream;

    public ChunkInfo(
        JsonPayload dataRef,
        TimeRange timeRange,
        Format format,
        JsonPayload initializerRef,
        long sampleOffsetUs,
        boolean endOfStream) {
        this.dataRef = dataRef;
        this.timeRange = timeRange;
        this.format = format;
        this.initializerRef = initializerRef;
        this.sampleOffsetUs = sampleOffsetUs;
        this.endOfStream = endOfStream;
    }

    public JsonPayload getDataRef() { return dataRef; }

    public Format getFormat() { return format; }

    /**
     * Requires an initializer payload; TrackWrapper.addChunk passes null when no initializer was
     * cached for the active format index.
     */
    public Uri getInitializerUri() { return Uri.parse(initializerRef.getUriString()); }

    public long getSampleOffsetUs() { return sampleOffsetUs; }

    public TimeRange getTimeRange() { return timeRange; }

    public boolean isEndOfStream() { return endOfStream; }

    public void markEndOfStream() { endOfStream = true; }

    public DataSpec getInitializerDataSpec() { return new DataSpec(initializerRef.getUri()); }

    public DataSpec getDataSpec() { return new DataSpec(dataRef.getUri()); }
}
