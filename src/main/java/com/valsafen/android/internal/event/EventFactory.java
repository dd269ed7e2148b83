package com.valsafen.android.internal.event;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.internal.util.JavaScriptBridge;

import org.json.JSONObject;

/**
 * A generic factory of {@link Event} objects.
 */
public interface EventFactory<E extends Event, D extends EventDispatcher> {
    /**
     * The data object contained in the {@link JSONObject} event details depends on the details of the implementation.
     *
     * @param eventDetails The {@link JSONObject} containing the details of this event.
     * @return The correct created {@link Event}.
     */
    Event createEvent(JavaScriptBridge javaScript, EventTypeImpl type, JSONObject eventDetails,
                      EventDispatcher dispatcher);
}
