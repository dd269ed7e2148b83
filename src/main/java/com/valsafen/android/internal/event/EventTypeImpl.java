/*
 * Describes an event type by its name, the factory that builds its Event objects from JSON, and
 * the JavaScript processor function that JavaScriptEventDispatcher combines with its forwarding
 * callback when it attaches a listener.
 */
package com.valsafen.android.internal.event;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventType;

/**
 * There is no equals or hashCode override, so instances compare by identity as registry map keys.
 */
public class EventTypeImpl<E extends Event, D extends EventDispatcher> implements EventType<E> {


    public final String name;
    public final String jsEventProcessorFunc;
    public final EventFactory<E, D> eventFactory;

    // Function that is used when event processors should be removed entirely.
    public final static String JS_EVENT_NULLIFIER_FUNC = "valsafenEventProcessors.empty_processor";

    public final static String STANDARD_JS_PROCESSOR_FUNC = "valsafenEventProcessors.std_processor";

    public EventTypeImpl(final String name, final EventFactory<E, D> eventFactory) {
        this(name, eventFactory, STANDARD_JS_PROCESSOR_FUNC);

    }

    public EventTypeImpl(final String name, final EventFactory<E, D> eventFactory, String jsEventProcessorFunc) {
        this.name = name;
        this.eventFactory = eventFactory;
        this.jsEventProcessorFunc = jsEventProcessorFunc;
    }

    public EventFactory<E, D> getEventFactory() {
        return eventFactory;
    }

    public String getJsEventProcessorFunc() {
        return jsEventProcessorFunc;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Returns the bare name, which addListenerOfType relies on when it quotes the type into script
     * text, as in 'play'.
     */
    @Override
    public String toString() {
        return name;
    }
}
