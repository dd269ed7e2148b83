/*
 * Abstract base shared by caching-task events. It adds only a JavaScript processor name constant
 * to the cache event base and forwards the type and timestamp unchanged.
 */
package com.valsafen.android.internal.event.cache.task;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.cache.task.CachingTaskEvent;
import com.valsafen.android.internal.event.cache.CacheEventBase;

import java.util.Date;

public abstract class CachingTaskEventBase<E extends CachingTaskEvent<E>> extends CacheEventBase<E> implements CachingTaskEvent<E> {

	public static final String JS_PROCESSOR_FUNC = "valsafenEventProcessors.cachingtask_Event_processor";

	public CachingTaskEventBase(EventType<E> eventType, Date timeStamp) {
		super(eventType, timeStamp);
	}
}
