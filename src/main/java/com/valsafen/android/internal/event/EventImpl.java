package com.valsafen.android.internal.event;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventType;

import java.util.Date;

/**
 * An event is just a way to send information to {@link EventListener}s of various
 * {@link EventDispatcher}s.
 *
 */
public class EventImpl<E extends Event> implements Event<E> {


    /**
     * Immutable event holding its type and creation date.
     */
    public final EventType<E> type;
    public final Date date;

    public EventImpl(EventType<E> type, Date date) {
        this.type = type;
        this.date = date;
    }

    @Override
    public Date getDate() {
        return date;
    }

    @Override
    public EventType<E> getType() {
        return type;
    }

    @Override
    public String toString() {
        return "Event{" +
                "type=" + type +
                ", date=" + date +
                '}';
    }

}
