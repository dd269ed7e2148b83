/*
 * A handler that receives both the built event and a wrapper around the raw JSON it came from.
 */
package com.valsafen.android.internal.event;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

public interface EventProcessor<E extends Event> extends EventHandlerInterface<E> {
    void handle(E event, JsonObjectWrapper eventDescription);
}
