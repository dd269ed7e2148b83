/*
 * An event dispatcher that exposes the JavaScript reference its handlers are keyed by, and the
 * AbstractEventDispatcher that manages them.
 */
package com.valsafen.android.internal.event;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;

public interface InternalEventDispatcher<E extends Event> extends EventDispatcher<E> {

    AbstractEventDispatcher getPlayerEventDispatcher();

    String getJsRef();
}
