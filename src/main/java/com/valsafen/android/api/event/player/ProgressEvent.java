/*
 * Player progress event, which reports the current time as a double.
 */
package com.valsafen.android.api.event.player;

public interface ProgressEvent extends PlayerEvent<ProgressEvent> {
    double getCurrentTime();
}
