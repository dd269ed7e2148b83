/*
 * Abstract segment storage whose segments are evicted, removed and opened by a JsonPayload id;
 * getStorageFor picks the session that registered the segment and otherwise falls back to the
 * default CacheProvider storage.
 */
package com.valsafen.android.internal.exoplayer;

import com.valsafen.android.internal.cache.CacheProvider;
import com.valsafen.android.internal.util.JsonPayload;

import java.io.IOException;
import java.io.InputStream;

public abstract class Cache2 {

    public static final String TAG = "OnlineSegmentStorage";

    public abstract void evictExpired(JsonPayload key);

    public abstract void removeSegment(JsonPayload idJson);

    public abstract InputStream openSegment(JsonPayload idJson) throws IOException;

    /**
     * Being static synchronized, this method holds the Cache2.class monitor, the same lock
     * StorageDataSource.open takes for its identical lookup.
     */
    public synchronized static Cache2 getStorageFor(JsonPayload key) {
        final Cache2 cache2 = CacheRegistry.getSessionForSegment(key);
        if (cache2 != null)
            return cache2;
        return CacheProvider.getDefault();
    }
}
