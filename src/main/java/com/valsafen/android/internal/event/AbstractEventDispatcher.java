/*
 * Keeps, per dispatcher JavaScript reference, two registries of Java handlers, plain listeners and
 * processors, and keeps the JavaScript side in step with them. A subclass hook installs a JS
 * listener when a dispatcher and type gain their first handler of either kind, and removes it when
 * the last one is gone. Events come back through handleEvent, which switches to the main thread,
 * builds a single Event from the JSON and runs every matching processor before every matching
 * listener. Removing a dispatcher drops both registries and all of its JS listeners.
 */
package com.valsafen.android.internal.event;

import android.webkit.JavascriptInterface;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;
import com.valsafen.android.internal.utils.ThreadUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractEventDispatcher {


    /**
     * Handed to event factories so that the events they create can use the bridge.
     */
    public final JavaScriptBridge javaScript;
    /**
     * Listener registries keyed by the dispatcher's JS reference; a registry is created with its
     * first handler and is removed only when the whole dispatcher is removed.
     */
    public final Map<String, EventHandlerRegistry<? extends Event, EventListener>> eventListenersMap;
    /**
     * Processor registries, keyed the same way; the two maps are consulted together to decide when
     * a JS listener is needed.
     */
    public final Map<String, EventHandlerRegistry<? extends Event, EventProcessor>> eventProcessorsMap;


    public AbstractEventDispatcher(final JavaScriptBridge evaluator) {
        this.javaScript = evaluator;
        eventListenersMap = new HashMap<>();
        eventProcessorsMap = new HashMap<>();
    }

    /**
     * Shared by addEventListener and addEventProcessor; registryMultimap is whichever of the two
     * maps matches the handler kind.
     */
    private <E extends Event, D extends InternalEventDispatcher<? super E>,
            EH extends EventHandlerInterface<? extends Event>> void registerHandler(D dispatcher, EventType<E> type,
                                                                                    EH handler, Map<String,
            EventHandlerRegistry<? extends Event, EH>> registryMultimap) {
        String dispatcherRef  = dispatcher.getJsRef();
        EventHandlerRegistry<? extends Event, EH> dispatcherMap = registryMultimap.get(dispatcherRef);
        // Creates the dispatcher's registry on first use, so the cast and addListener at the end
        // always find one.
        if (dispatcherMap == null ) {
            registryMultimap.put(dispatcherRef, new EventHandlerRegistry<>(dispatcher));
        }

        // Both maps are checked before the handler is stored: a handler of either kind means the
        // JS listener already exists, and checking after adding would always find one and never
        // install it.
        EventHandlerRegistry eventHandlerRegistry = eventListenersMap.get(dispatcher.getJsRef());
        EventHandlerRegistry processorsEventHandlerRegistry = eventProcessorsMap.get(dispatcher.getJsRef());
            boolean existRegisteredEvents = (eventHandlerRegistry != null && eventHandlerRegistry.hasListeners(type))
                    || processorsEventHandlerRegistry != null &&  processorsEventHandlerRegistry.hasListeners(type);
            if (!existRegisteredEvents) {
                // The type must be an EventTypeImpl, otherwise this cast throws ClassCastException
                // before the handler is stored.
                addListenerOfType(dispatcherRef, (EventTypeImpl) type);
            }


        ((EventHandlerRegistry<E, EH>)registryMultimap.get(dispatcherRef)).addListener(type, handler);
    }

    /**
     * Subclasses attach the JS-side listener here; it is called when a dispatcher and type go from
     * no handlers to one.
     */
    public abstract void addListenerOfType(String dispatcherRef, EventTypeImpl eventType);

    /**
     * Called once a dispatcher and type have no handlers of either kind left.
     */
    public abstract void removeListenerOfType(String dispatcherRef, EventType type);

    public <E extends Event, D extends InternalEventDispatcher<? super E>> void removeEventListener(
            D dispatcher, EventType<E> type, EventListener<? super E> eventListener){
        String dispatcherRef  = dispatcher.getJsRef();
        EventHandlerRegistry eventListenersRegistry = eventListenersMap.get(dispatcher.getJsRef());
        EventHandlerRegistry eventProcessorsMap = this.eventProcessorsMap.get(dispatcher.getJsRef());
        // Does nothing unless the listener registry holds handlers of this type, so removing an
        // unknown listener never triggers a JS removal.
        if(eventListenersRegistry!=null && eventListenersRegistry.hasListeners(type)){
            eventListenersRegistry.removeListener(type, eventListener);
            // The JS listener is detached only when neither registry has handlers of this type,
            // because processors are reached through the same JS listener.
            if (!eventListenersRegistry.hasListeners(type) && (eventProcessorsMap == null || !eventProcessorsMap.hasListeners(type))) {
                removeListenerOfType(dispatcherRef, type);
            }
        }
    }

    /**
     * This method will be called when an Event in the JavaScript side is called. Every event could have a method associated with it
     * in order to update the internal state of the objects.
     * This is executed in the uiThread.
     */
    @SuppressWarnings("unchecked")
    @JavascriptInterface
    public void handleEvent(final String dispatcher, final String eventType, final String jsonString) {
        // JavascriptInterface calls arrive on a WebView background thread; posting keeps the
        // registry reads and every handler call on the main thread.
        ThreadUtil.postToMainThread(() -> {

            // Finds the registered type by name, trying processors first and then listeners; an
            // unknown dispatcher or type name ends the call silently. For example, a 'play' event
            // with only listeners registered misses the processor registry and is found in the
            // listener registry.
            EventHandlerRegistry dispatcherEventListeners = eventProcessorsMap.get(dispatcher);
            if (dispatcherEventListeners == null || dispatcherEventListeners.findEventType(eventType) == null) {
                dispatcherEventListeners = eventListenersMap.get(dispatcher);
                if (dispatcherEventListeners == null || dispatcherEventListeners.findEventType(eventType) == null) {
                    return;
                }
            }
            EventTypeImpl dispatchedEventType = (EventTypeImpl) dispatcherEventListeners.findEventType(eventType);

            // Both registries are read again because a type found in one may also have handlers in
            // the other.
            EventHandlerRegistry eventProcessorsRegistry = eventProcessorsMap.get(dispatcher);
            EventHandlerRegistry eventListenersRegistry = eventListenersMap.get(dispatcher);

            List<EventListener> eventListeners = null;
            List<EventProcessor> eventProcessors = null;

            if (eventListenersRegistry != null) {
                // getListeners returns copies, so handlers that add or remove handlers during
                // dispatch do not alter these loops.
                eventListeners = eventListenersRegistry.getListeners(dispatchedEventType);
            }
            if (eventProcessorsRegistry != null) {
                eventProcessors = eventProcessorsRegistry.getListeners(dispatchedEventType);
            }

            // The source dispatcher comes from whichever registry matched the type name.
            final InternalEventDispatcher source = (InternalEventDispatcher) dispatcherEventListeners.getDispatcher();
            final Event event = createEvent(dispatchedEventType, jsonString, source);
            // A null event means no processor or listener is called.
            if (event == null) return;

            // Processors always run before listeners, and both receive the same Event instance.
            if (eventProcessorsRegistry != null) {
                callEventProcessors(eventProcessors, jsonString, event);
            }
            if (eventListenersRegistry != null) {
                callEventListeners(eventListeners, event);
            }
        });
    }

    /**
     * Creates the event of the given type, or returns null when the JavaScript side sent no event.
     */
    @SuppressWarnings("unchecked")
    private Event createEvent(EventTypeImpl eventType, String jsonString, InternalEventDispatcher source) {
        // Compared as literal text, so only the exact string "undefined" is skipped; anything else
        // goes to the JSON parser and the type's factory.
        if ("undefined".equals(jsonString)) {
            return null;
        }
        return eventType.getEventFactory().createEvent(javaScript, eventType,
                new JsonObjectWrapper(jsonString).getJsonObject(), source);
    }

    @SuppressWarnings("unchecked")
    private void callEventProcessors(List<EventProcessor> eventProcessors, String jsonString, Event event) {
        if (eventProcessors == null) return;
        for (EventProcessor eventProcessor : eventProcessors) {
            // Each processor gets its own wrapper, parsed again from the raw string.
            eventProcessor.handle(event, new JsonObjectWrapper(jsonString));
        }
    }

    @SuppressWarnings("unchecked")
    private void callEventListeners(List<EventListener> eventListeners, Event event) {
        if (eventListeners == null) return;
        for (EventListener eventListener : eventListeners) {
            eventListener.handleEvent(event);
        }
    }

    /**
     * Subclasses detach every JS listener of the dispatcher here; it is called when a dispatcher
     * is removed.
     */
    public abstract void removeAllListeners(String dispatcherRef);

    public <E extends Event, D extends InternalEventDispatcher<? super E>> void removeEventProcessor(D dispatcher,
                                                                                                     EventType<E> type, EventProcessor eventProcessor) {
        String dispatcherRef = dispatcher.getJsRef();
        EventHandlerRegistry eventListenersRegistry = eventListenersMap.get(dispatcher.getJsRef());
        EventHandlerRegistry eventProcessorsMap = this.eventProcessorsMap.get(dispatcher.getJsRef());
        // Only acts when the processor registry holds handlers of this type.
        if(eventProcessorsMap!=null && eventProcessorsMap.hasListeners(type)) {
            eventProcessorsMap.removeListener(type, eventProcessor);
            // The JS listener is detached here only when a listener registry exists for the
            // dispatcher and neither registry has handlers of this type left.
            if (eventListenersRegistry != null && !eventListenersRegistry.hasListeners(type) && !eventProcessorsMap.hasListeners(type)) {
                removeListenerOfType(dispatcherRef, type);
            }
        }
    }

    public <E extends Event, D extends InternalEventDispatcher<? super E>> void addEventProcessor(D dispatcher,
                                                                                                  EventType<E> type,
                                    EventProcessor eventProcessor) {
        registerHandler(dispatcher, type, eventProcessor, eventProcessorsMap);
    }

    public <E extends Event, D extends InternalEventDispatcher<? super E>> void addEventListener(D dispatcher, EventType<E> type,
                                                                                                 EventListener<? super E> eventListener) {
        registerHandler(dispatcher, type, eventListener, eventListenersMap);
    }


    /**
     * Events handled after this call find no registry for the reference and are ignored by
     * handleEvent.
     */
    public void removeDispatcher(InternalEventDispatcher dispatcher) {
        this.eventListenersMap.remove(dispatcher.getJsRef());
        this.eventProcessorsMap.remove(dispatcher.getJsRef());
        this.removeAllListeners(dispatcher.getJsRef());
    }


    public void removeAllDispatchers() {
        // Keys are copied to an array first, so entries can be removed while looping without a
        // ConcurrentModificationException.
        String[] eventDispatcherIds = eventListenersMap.keySet().toArray(new String[0]);
        for (String eventDispatcherId : eventDispatcherIds) {
            eventListenersMap.remove(eventDispatcherId);
            removeAllListeners(eventDispatcherId);
        }

        // Remove the processors of every dispatcher as well.
        eventDispatcherIds = eventProcessorsMap.keySet().toArray(new String[0]);
        // A reference present in both maps has removeAllListeners called twice, once in each loop.
        for (String eventDispatcherId : eventDispatcherIds) {
            eventProcessorsMap.remove(eventDispatcherId);
            removeAllListeners(eventDispatcherId);
        }
    }


}
