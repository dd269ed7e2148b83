/*
 * Marks cache events; the self-bound E lets Event<E> name the concrete subtype.
 */
package com.valsafen.android.api.event.cache;

import com.valsafen.android.api.event.Event;

public interface CacheEvent<E extends CacheEvent<E>> extends Event<E> {

}
