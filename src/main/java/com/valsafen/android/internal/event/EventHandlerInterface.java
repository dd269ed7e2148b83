package com.valsafen.android.internal.event;

import com.valsafen.android.api.event.Event;

/**
 * Common super-type of the handlers a dispatcher keeps per event type: public listeners and
 * internal processors.
 */
public interface EventHandlerInterface<E extends Event> {
}
