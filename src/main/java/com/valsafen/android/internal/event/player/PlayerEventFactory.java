package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.player.PlayerEvent;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.player.PlayerImpl;

/**
 * Factory of the events that the player itself dispatches.
 */
public interface PlayerEventFactory<E extends PlayerEvent<E>> extends EventFactory<E, PlayerImpl> {
}
