package com.valsafen.android.api.event.chromecast;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.event.chromecast.CastErrorEventImpl;
import com.valsafen.android.internal.event.chromecast.CastStateChangeEventImpl;

/**
 * The event types of the Chromecast connection.
 */
public class ChromecastEventTypes {

    /**
     * Fired when a cast error occurs.
     */
    public static final EventType<CastErrorEvent> ERROR = new EventTypeImpl<>("error", CastErrorEventImpl.FACTORY);

    /**
     * Fired when the cast state changes.
     */
    public static final EventType<CastStateChangeEvent> STATECHANGE = new EventTypeImpl<>("statechange", CastStateChangeEventImpl.FACTORY);
}
