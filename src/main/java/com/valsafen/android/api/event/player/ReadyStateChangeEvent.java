/*
 * Ready state change event giving the new ReadyState and the current time.
 */
package com.valsafen.android.api.event.player;

import com.valsafen.android.api.player.ReadyState;

public interface ReadyStateChangeEvent extends PlayerEvent<ReadyStateChangeEvent> {
    ReadyState getReadyState();
    double getCurrentTime();
}
