package com.valsafen.android.api.event;

/**
 * An object to which listeners can be added for the events it dispatches.
 */
public interface EventDispatcher<E extends Event> {
    <T extends E> void addEventListener(EventType<T> eventType, EventListener<? super T> listener);
    <T extends E> void removeEventListener(EventType<T> eventType, EventListener<? super T> listener);
}
