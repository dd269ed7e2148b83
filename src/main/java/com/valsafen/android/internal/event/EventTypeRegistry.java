package com.valsafen.android.internal.event;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;

import java.util.HashMap;
import java.util.Map;

/**
 * This Registry is used to store and retrieve instances of a set of EventTypes.
 */
public class EventTypeRegistry<E extends Event, D extends EventDispatcher> {

    public Map<String, EventTypeImpl<? extends E, D>> eventTypes = new HashMap<>();

    public EventTypeRegistry(){

    }

    /**
     * Registering a second type with the same name replaces the first entry.
     */
    public <T extends E> EventType<T> register(EventTypeImpl<T, D> eventType){
        eventTypes.put(eventType.getName(), eventType);
        return eventType;
    }
}
