// Stand-in for the Yospace Android SDK (com.yospace), which no public registry serves.
package com.yospace.util.event;

public class Event<T> {

    public final T payload;

    public Event(T payload) {
        this.payload = payload;
    }

    public T getPayload() {
        return payload;
    }
}
