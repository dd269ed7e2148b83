/*
 * Player pause event, which reports the current time as a double.
 */
package com.valsafen.android.api.event.player;

public interface PauseEvent extends PlayerEvent<PauseEvent> {
    double getCurrentTime();
}
