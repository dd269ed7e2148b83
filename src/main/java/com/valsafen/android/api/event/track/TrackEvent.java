/*
 * Root of the track events; E is bounded only by the raw Event type, so it is not self-bound.
 */
package com.valsafen.android.api.event.track;

import com.valsafen.android.api.event.Event;

public interface TrackEvent<E extends Event> extends Event<E> {

}
