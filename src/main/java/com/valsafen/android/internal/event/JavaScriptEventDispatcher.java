/*
 * Connects AbstractEventDispatcher to the WebView. It registers itself as a JavaScript interface
 * and, when a dispatcher and type gain their first Java handler, evaluates a script that attaches
 * a JS listener calling back into handleEvent with the event serialized to JSON. Removing one
 * type, or all types, of a dispatcher evaluates the matching removal script against the same
 * listener reference. Script results are discarded through the no-op handler.
 */
package com.valsafen.android.internal.event;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.util.JavaScriptBridge;

import java.util.HashMap;
import java.util.Map;

/**
 * This class registers the JavaScript listeners for the events of the dispatchers.
 * The {@link #handleEvent(String, String, String)} method is called by the JavaScript in the WebView
 * through the interface named {@link #INJECTED_JS_TO_JAVA_EVENT_DISPATCHER}.
 */
public class JavaScriptEventDispatcher extends AbstractEventDispatcher{

    /**
     * Name under which this dispatcher is exposed to the JavaScript side.
     */
    public static final String INJECTED_JS_TO_JAVA_EVENT_DISPATCHER = "valsafenJsToJavaEventDispatcher";
    
    public final JavaScriptBridge javaScript;
    public final Map<String, EventHandlerRegistry<? extends Event, EventListener>> eventListenersMap;
    public final Map<String, EventHandlerRegistry<? extends Event, EventProcessor>> eventProcessorsMap;

    public JavaScriptEventDispatcher(final JavaScriptBridge javaScript) {
        super(javaScript);
        this.javaScript = javaScript;
        // This registration is the name the generated callbacks call into.
        javaScript.addJavascriptInterface(this, INJECTED_JS_TO_JAVA_EVENT_DISPATCHER);
        eventListenersMap = new HashMap<>();
        eventProcessorsMap = new HashMap<>();

    }

    @Override
    public void addListenerOfType(String dispatcherRef, EventTypeImpl eventType){
        // The type is single-quoted into the script, while the dispatcher reference is
        // double-quoted only inside the callback and inserted bare elsewhere as a JS expression.
        // For ref p1 and type play, the callback calls handleEvent("p1", 'play', ...), so its
        // first argument matches the key used in the Java maps.
        String typeName = "'"+eventType+"'";
        String dispatcherId = '"'+dispatcherRef+'"';
        String callable = "function(event) {" +
                INJECTED_JS_TO_JAVA_EVENT_DISPATCHER + ".handleEvent(" + dispatcherId + ", "+typeName+", AndroidSdkSerializer.jsonToString(event));" +
                "}";
        // Arguments for combineEventFuncs: the type's processor function, then the forwarding
        // callback, then the dispatcher object itself.
        String combineEventFuncs = eventType.getJsEventProcessorFunc() + ", " + callable + ", "+dispatcherRef ;
        // Derived from the dispatcher ref alone, so removeListenerOfType and removeAllListeners
        // address the same JS listener.
        String listener = JavaScriptBridge.getListenerRef(dispatcherRef);
        String typeRef = "'"+eventType+"'";
        javaScript.evaluate(
                "valsafenSdkUtils.addSdkEventListener" +
                "(" + typeRef + "," + dispatcherRef + "," + listener + ","
                        + "valsafenEventProcessors.combineEventFuncs( " + combineEventFuncs + "),"
                +"false)",
                JavaScriptBridge.NOOP_HANDLER);
    }

    @Override
    public void removeListenerOfType(String dispatcherRef, EventType type){
        // Uses the same quoted type name and listener reference as addListenerOfType, so it
        // detaches exactly what was attached there.
        final String listener = JavaScriptBridge.getListenerRef(dispatcherRef);
        final String typeRef = "'" + type.getName() + "'";
        javaScript.evaluate("valsafenSdkUtils.removeSdkEventListener" +
                        "(" + typeRef + "," + dispatcherRef + "," + listener + ");",
                JavaScriptBridge.NOOP_HANDLER);
    }

    /**
     * Unregisters all the JavaScript listeners of the given dispatcher.
     */
    @Override
    public void removeAllListeners(String dispatcherRef) {
        // Passes the dispatcher expression and its listener reference, with no type, so every type
        // attached under that listener is detached.
        String listener = JavaScriptBridge.getListenerRef(dispatcherRef);
        javaScript.evaluate("valsafenSdkUtils.removeAllSdkEventListeners(" + dispatcherRef + ","
                        + listener + ");",
                JavaScriptBridge.NOOP_HANDLER);
    }
}
