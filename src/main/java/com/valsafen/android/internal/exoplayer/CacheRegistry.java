/*
 * In-memory segment store split into sessions: each instance keeps its own list of stored
 * segments, while one static map shared by every session resolves a segment id to its owning
 * session and entry. Instance methods lock the session and then, briefly, the shared map. Segments
 * not marked added count down on each evictExpired call and leave both the list and the map when
 * the count reaches zero. webInterceptor answers web requests for registered segments with their
 * bytes.
 */
package com.valsafen.android.internal.exoplayer;

import android.util.Pair;

import com.valsafen.android.internal.util.HttpStatus;
import com.valsafen.android.internal.util.JsonPayload;
import com.valsafen.android.internal.util.webinterceptor.WebInterceptor;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keeps track of the segments stored per Cache2 session.
 */
public class CacheRegistry extends Cache2 {
    public static final int MAXIMAL_APPEND_REQUESTS = 50;

    /**
     * arrayBufferRef supplies the id used as the map key and the URI that an intercepted request
     * must match; null data makes openSegment throw and makes the interceptor answer 404.
     */
    public class StoredSegment {
        public JsonPayload arrayBufferRef;
        public boolean added;
        /**
         * Counted down only while added is false; the call that brings it to exactly 0 evicts the
         * segment, so a value of 2 survives one evictExpired call and is evicted on the second.
         */
        public int expirationCounter;
        public byte[] data;
    }

    // maps segment ids to their session and stored segment
    public final static HashMap<String, Pair<CacheRegistry, StoredSegment>> segmentIdToStorageSessionMap = new HashMap<>();

    // list of all segments in this session
    public final List<StoredSegment> sessionSegments = new ArrayList<>();

    /**
     * The session and segment registered under the segment id, or null; the shared map is read
     * under its own lock.
     */
    private static Pair<CacheRegistry, StoredSegment> registeredSegment(final String segmentId) {
        synchronized (segmentIdToStorageSessionMap) {
            return segmentIdToStorageSessionMap.get(segmentId);
        }
    }

    public static CacheRegistry getSessionForSegment(final JsonPayload idJson) {
        final Pair<CacheRegistry, StoredSegment> pair = registeredSegment(idJson.getId());
        return pair == null ? null : pair.first;
    }

    @Override
    public synchronized void evictExpired(final JsonPayload idJson) {
        final String segmentId = idJson.getId();
        final Pair<CacheRegistry, StoredSegment> segmentPair = registeredSegment(segmentId);
        // The lookup goes through the shared map, so the id can mark a segment of any session as
        // added.
        final StoredSegment segment = segmentPair == null ? null : segmentPair.second;
        if (segment != null)
            segment.added = true;
        final Iterator<StoredSegment> iterator = sessionSegments.iterator();
        while (iterator.hasNext()) {
            final StoredSegment storedSegment = iterator.next();
            if (!storedSegment.added) {
                if (--storedSegment.expirationCounter == 0) {
                    synchronized (segmentIdToStorageSessionMap) {
                        // The entry leaves the map under the map's lock and leaves the list
                        // through the iterator, which keeps the loop free of
                        // ConcurrentModificationException.
                        segmentIdToStorageSessionMap.remove(storedSegment.arrayBufferRef.getId());
                    }
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public void removeSegment(final JsonPayload idJson) {
        synchronized (this) {
            final String segmentId = idJson.getId();
            final Pair<CacheRegistry, StoredSegment> segmentPair = registeredSegment(segmentId);
            final StoredSegment segment = segmentPair == null ? null : segmentPair.second;
            if (segment != null) {
                sessionSegments.remove(segment);
                synchronized (segmentIdToStorageSessionMap) {
                    segmentIdToStorageSessionMap.remove(segmentId);
                }
            }
        }
    }

    @Override
    public synchronized InputStream openSegment(final JsonPayload idJson) throws IOException {
        final String segmentId = idJson.getId();
        final Pair<CacheRegistry, StoredSegment> segmentPair = registeredSegment(segmentId);
        final StoredSegment segment = segmentPair == null ? null : segmentPair.second;
        if (segment != null && segment.data != null) {
            // A fresh stream per call gives each reader its own position over the shared array.
            return new ByteArrayInputStream(segment.data);
        }
        throw new IOException("No data found for given reference: " + idJson.getId());
    }

    public static final WebInterceptor webInterceptor = new WebInterceptor() {
        @Override
        public ResponseData shouldInterceptRequest(RequestData requestData) {
            // The id is the URL's last path segment; a URL without one gets no response.
            final String segmentId = requestData.getUrl().getLastPathSegment();
            if (segmentId == null)
                return null;
            final Pair<CacheRegistry, StoredSegment> entry = registeredSegment(segmentId);
            // The full URI must also match, so another URL that ends in the same id is not
            // answered.
            if (entry == null || !entry.second.arrayBufferRef.getUri().equals(requestData.getUrl()))
                return null;
            final int code;
            final String reason;
            final ByteArrayInputStream stream;
            final byte[] data = entry.second.data;
            // A registered segment with null data gets a 404 and an empty body.
            if (data == null) {
                code = HttpStatus.NOT_FOUND.getStatusCode();
                reason = HttpStatus.NOT_FOUND.getReasonPhrase();
                stream = new ByteArrayInputStream(new byte[0]);
            } else {
                code = HttpStatus.OK.getStatusCode();
                reason = HttpStatus.OK.getReasonPhrase();
                stream = new ByteArrayInputStream(data);
            }
            Map<String, String> responseHeaders = new HashMap<>();
            return new ResponseData("video/mp4", null, code, reason, responseHeaders, stream);
        }
    };
}
