/*
 * Player playing event, which reports the current time as a double.
 */
package com.valsafen.android.api.event.player;

public interface PlayingEvent extends PlayerEvent<PlayingEvent> {
    double getCurrentTime();
}
