/*
 * Event type for caching-task events. It ties a name, a factory and a JavaScript processor
 * function name together through EventTypeImpl, with CachingTaskImpl as the target type.
 */
package com.valsafen.android.internal.event.cache.task;

import com.valsafen.android.api.event.cache.task.CachingTaskEvent;
import com.valsafen.android.internal.cache.CachingTaskImpl;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTypeImpl;

public class TypedCachingTaskEvent<E extends CachingTaskEvent<E>> extends EventTypeImpl<E, CachingTaskImpl> {

	public TypedCachingTaskEvent(String name, EventFactory<E, CachingTaskImpl> factory, String jsEventProcessorFunc) {
		super(name, factory, jsEventProcessorFunc);
	}

}
