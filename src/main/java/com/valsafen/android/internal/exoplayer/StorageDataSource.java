/*
 * DataSource that streams one stored segment. open decodes the segment reference from the URI,
 * picks the owning cache session or the default cache, and opens the segment's stream. read copies
 * from that stream and close releases it, so calls must go in the order open, read, close.
 */
package com.valsafen.android.internal.exoplayer;

import android.net.Uri;

import com.valsafen.android.internal.cache.CacheProvider;
import com.valsafen.android.internal.util.JsonPayload;
import com.valsafen.exoplayer2.C;
import com.valsafen.exoplayer2.upstream.DataSource;
import com.valsafen.exoplayer2.upstream.DataSpec;
import com.valsafen.exoplayer2.util.Util;

import java.io.IOException;
import java.io.InputStream;

/**
 * Note; one instance of this class handles one segment only.
 */
public class StorageDataSource implements DataSource {
    public static final String TAG = "TheoDataSource";
    public InputStream currentInputStream;
    public DataSpec currentDataSpec;

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        try {
            currentDataSpec = dataSpec;
            final JsonPayload idJson = JsonPayload.fromUri(dataSpec.uri);
            Cache2 cache2;
            // Locks Cache2.class, the monitor Cache2.getStorageFor uses for the same choice
            // between the session and the default cache.
            synchronized (Cache2.class) {
                cache2 = CacheRegistry.getSessionForSegment(idJson);
                if (cache2 == null)
                    cache2 = CacheProvider.getDefault();
            }
            currentInputStream = cache2.openSegment(idJson);
            // The length is reported as unknown, so the caller reads until read returns
            // RESULT_END_OF_INPUT.
            return C.LENGTH_UNSET;
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (currentInputStream == null) {
            throw new IOException("Assertion failed: No InputStream to read from");
        }
        if (readLength == 0)
            return 0;
        int readBytes = currentInputStream.read(buffer, offset, readLength);
        // The stream's -1 at end of data is translated into the DataSource end-of-input constant.
        return readBytes < 0 ? C.RESULT_END_OF_INPUT : readBytes;
    }

    @Override
    public Uri getUri() {
        return currentDataSpec == null ? null : currentDataSpec.uri;
    }

    @Override
    public void close() {
        Util.closeQuietly(currentInputStream);
        currentDataSpec = null;
        // Clearing both fields makes getUri return null and makes read throw until the next open.
        currentInputStream = null;
    }

    public static final class EmptyDataSourceFactory {
    }
}
