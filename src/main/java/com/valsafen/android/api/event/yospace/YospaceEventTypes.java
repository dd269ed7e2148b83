/*
 * Registers one session-change event type, named "sessionchanged" and built by its event factory,
 * in a registry tied to the Yospace player type, and exposes that registry both as a public field
 * and through a getter.
 */
package com.valsafen.android.api.event.yospace;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.yospace.SessionChangedEventImpl;
import com.valsafen.android.internal.yospace.PlayerYospace;

public class YospaceEventTypes {

    /**
     * Must stay above SESSIONCHANGED, because static initializers run in textual order and that
     * constant registers itself here during class initialization.
     */
    public static final EventTypeRegistry<YospaceEvent, PlayerYospace> registry = new EventTypeRegistry<>();

    /**
     * Fired to indicate a change in the ValsaFen yospace Session.
     *
     * @see SessionChangedEvent
     * @see SessionChangedListener
     */
    public static final EventType<SessionChangedEvent> SESSIONCHANGED = registry.register(
            new EventTypeImpl<>("sessionchanged", SessionChangedEventImpl.FACTORY));

    public static EventTypeRegistry<YospaceEvent, PlayerYospace> getRegistry() {
        return registry;
    }
}
