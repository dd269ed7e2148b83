/*
 * Every event reports when it happened and its type, typed to its own event interface.
 */
package com.valsafen.android.api.event;

import java.util.Date;

/**
 * An event dispatched by one of the player's event dispatchers.
 */
public interface Event<E extends Event> {
    Date getDate();
    EventType<E> getType();
}
