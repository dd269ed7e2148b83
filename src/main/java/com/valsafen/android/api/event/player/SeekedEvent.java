/*
 * Seeked event, which reports the current time once a seek ends.
 */
package com.valsafen.android.api.event.player;

public interface SeekedEvent extends PlayerEvent<SeekedEvent> {
    double getCurrentTime();
}
