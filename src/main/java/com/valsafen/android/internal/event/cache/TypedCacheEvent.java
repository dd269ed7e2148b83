/*
 * Event type for cache events that binds a name, a factory and a JavaScript processor function
 * name through EventTypeImpl, with the target type parameter fixed to Object.
 */
package com.valsafen.android.internal.event.cache;

import com.valsafen.android.api.event.cache.CacheEvent;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTypeImpl;

public class TypedCacheEvent<E extends CacheEvent<E>> extends EventTypeImpl<E, Object> {
	public TypedCacheEvent(String name, EventFactory<E, Object> factory, String jsEventProcessorFunc) {
		super(name, factory, jsEventProcessorFunc);
	}
}
