// Stand-in for the Yospace Android SDK (com.yospace), which no public registry serves.
package com.yospace.util.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps listeners in a copy-on-write list; notify hands each one the same new Event wrapping the
 * payload.
 */
public class EventSourceImpl<T> {

    public final List<EventListener<T>> listeners = new CopyOnWriteArrayList<>();

    public void addListener(EventListener<T> listener) {
        listeners.add(listener);
    }

    public void removeListener(EventListener<T> listener) {
        listeners.remove(listener);
    }

    public void notify(T payload) {
        Event<T> event = new Event<>(payload);
        for (EventListener<T> listener : listeners) {
            listener.handle(event);
        }
    }
}
