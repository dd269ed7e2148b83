/*
 * Waiting event; like LoadedDataEvent, it gives the current time as a String.
 */
package com.valsafen.android.api.event.player;

public interface WaitingEvent extends PlayerEvent<WaitingEvent> {
    String getCurrentTime();
}
