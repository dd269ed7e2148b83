package com.valsafen.android.internal.event.yospace;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.yospace.YospaceEvent;
import com.valsafen.android.internal.event.EventImpl;

import java.util.Date;

/**
 * Abstract base class for Yospace events.
 *
 * All yospace events extend this class.
 */
public abstract class YospaceEventBase<E extends YospaceEvent<E>> extends EventImpl<E> implements YospaceEvent<E> {

    /**
     * Creates a new {@link YospaceEventBase}.
     *
     * @param eventType The event's type.
     * @param timestamp The event's timestamp.
     */
    public YospaceEventBase(EventType<E> eventType, Date timestamp) {
        // Adds no state; it only places Yospace events under the shared event base.
        super(eventType, timestamp);
    }
}
