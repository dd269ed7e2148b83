/*
 * Seeking event, which reports the current time when a seek starts.
 */
package com.valsafen.android.api.event.player;

public interface SeekingEvent extends PlayerEvent<SeekingEvent> {
    double getCurrentTime();
}
