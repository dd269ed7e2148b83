/*
 * Added through an EventDispatcher, a listener has each event of its type passed to handleEvent,
 * already typed as E.
 */
package com.valsafen.android.api.event;

import com.valsafen.android.internal.event.EventHandlerInterface;

/**
 * Receives the events of the type it was added for; a single method, so a lambda can be passed.
 */
public interface EventListener<E extends Event> extends EventHandlerInterface<E> {
    void handleEvent(E event);
}
