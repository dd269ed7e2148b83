/*
 * Common base for track-related events; it adds no state of its own and only forwards the event
 * type and timestamp to the generic event implementation.
 */
package com.valsafen.android.internal.event.track;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.TrackEvent;
import com.valsafen.android.internal.event.EventImpl;

import java.util.Date;

public abstract class AbstractTrackEvent<E extends Event> extends EventImpl<E> implements TrackEvent<E> {

    public AbstractTrackEvent(EventType<E> type, Date timeStamp) {
        super(type, timeStamp);
    }

}
