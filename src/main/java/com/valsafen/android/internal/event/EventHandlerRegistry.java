/*
 * Holds, for one dispatcher, a list of handlers per event type, and is the structure
 * AbstractEventDispatcher reads and edits. Adding creates a type's list on demand, removal empties
 * lists but leaves them in the map, and lookups by name scan the registered types.
 */
package com.valsafen.android.internal.event;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * To register {@link EventHandlerInterface}s for a certain {@link EventType} of a dispatcher.
 */
public class EventHandlerRegistry<E extends Event,
        EL extends EventHandlerInterface> {

    /**
     * Keyed by type instance; EventTypeImpl does not override equals, so two types with the same
     * name are separate keys.
     */
    public final Map<EventType, CopyOnWriteArrayList<EL>> listeners = new HashMap<>();
    public final InternalEventDispatcher<? super E> dispatcher;

    public EventHandlerRegistry(InternalEventDispatcher<? super E> dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * Returns a fresh copy, or an empty list for an unknown type, so callers may iterate while
     * handlers change.
     */
    public List<EL> getListeners(final EventType<E> type) {
        final List<EL> listenersList = listeners.get(type);
        return listenersList == null ? new ArrayList<>() : new ArrayList<>(listenersList);
    }

    public void removeListener(EventType<E> type, EL listener) {
        List<EL> listenersList = listeners.get(type);
        if (listenersList != null) {
            listenersList.remove(listener);
        }
    }

    /**
     * A missing or emptied list is replaced with a new one before adding; duplicates are not
     * checked, so adding the same handler twice stores it twice.
     */
    public void addListener(final EventType<E> type, EL listener) {
        if (!hasListeners(type)) {
            listeners.put(type, new CopyOnWriteArrayList<>());
        }
        listeners.get(type).add(listener);
    }

    public <E extends Event> boolean hasListeners(final EventType<E> type) {

        return listeners.get(type) != null && !listeners.get(type).isEmpty();
    }

    public InternalEventDispatcher<? super E> getDispatcher() {
        return this.dispatcher;
    }

    /**
     * Also matches types whose lists are empty, and if several types share a name, the first one
     * in HashMap iteration order wins.
     */
    public EventType<E> findEventType(String type){
        for(EventType eventType : listeners.keySet()) {
            if(eventType.getName().equals(type)){
                    return eventType;
            }
        }
        return null;
    }
}
