/*
 * The generic parameter ties a type to the event class its listeners receive.
 */
package com.valsafen.android.api.event;

/**
 * The type of an event, identified by the name the player dispatches it under.
 */
public interface EventType<E extends Event> {
    String getName();
}
