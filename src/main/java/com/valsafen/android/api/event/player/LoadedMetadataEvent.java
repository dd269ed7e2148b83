/*
 * Player loadedmetadata event, which reports the current time as a double.
 */
package com.valsafen.android.api.event.player;

public interface LoadedMetadataEvent extends PlayerEvent<LoadedMetadataEvent> {
    double getCurrentTime();
}
