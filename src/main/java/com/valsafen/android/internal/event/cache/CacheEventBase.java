/*
 * Common abstract base for cache events: it passes the event type and timestamp straight to
 * EventImpl and adds no state of its own.
 */
package com.valsafen.android.internal.event.cache;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.cache.CacheEvent;
import com.valsafen.android.internal.event.EventImpl;

import java.util.Date;

public abstract class CacheEventBase<E extends CacheEvent<E>> extends EventImpl<E> implements CacheEvent<E> {

	public CacheEventBase(EventType<E> eventType, Date timeStamp) {
		super(eventType, timeStamp);
	}
}
