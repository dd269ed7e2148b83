/*
 * Player canplaythrough event, built by CanPlayThroughEventImpl.FACTORY, which reports the current
 * time.
 */
package com.valsafen.android.api.event.player;

public interface CanPlayThroughEvent extends PlayerEvent<CanPlayThroughEvent> {
    double getCurrentTime();
}
