/*
 * Player play event, which reports the current time as a double.
 */
package com.valsafen.android.api.event.player;

public interface PlayEvent extends PlayerEvent<PlayEvent> {
    double getCurrentTime();
}
