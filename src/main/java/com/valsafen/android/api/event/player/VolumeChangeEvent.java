/*
 * Volume change event giving the current time and the volume, both as doubles.
 */
package com.valsafen.android.api.event.player;

public interface VolumeChangeEvent extends PlayerEvent<VolumeChangeEvent> {
    double getCurrentTime();
    double getVolume();
}
