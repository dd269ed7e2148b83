/*
 * Player loadeddata event; unlike most player events, it gives the current time as a String.
 */
package com.valsafen.android.api.event.player;

public interface LoadedDataEvent extends PlayerEvent<LoadedDataEvent> {
    String getCurrentTime();
}
