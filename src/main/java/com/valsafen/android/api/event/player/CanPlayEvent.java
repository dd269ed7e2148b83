/*
 * Player canplay event, built by CanPlayEventImpl.FACTORY, which reports the current time.
 */
package com.valsafen.android.api.event.player;

public interface CanPlayEvent extends PlayerEvent<CanPlayEvent> {
    double getCurrentTime();
}
