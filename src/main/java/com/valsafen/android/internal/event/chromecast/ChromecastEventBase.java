/*
 * Abstract base for Chromecast events. It only forwards the event type and timestamp to EventImpl,
 * and the cast error and cast state change events extend it.
 */
package com.valsafen.android.internal.event.chromecast;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.chromecast.ChromecastEvent;
import com.valsafen.android.internal.event.EventImpl;

import java.util.Date;

public abstract class ChromecastEventBase<E extends ChromecastEvent<E>> extends EventImpl<E> implements ChromecastEvent<E> {

	public ChromecastEventBase(EventType<E> eventType, Date timeStamp) {
		super(eventType, timeStamp);
	}
}
