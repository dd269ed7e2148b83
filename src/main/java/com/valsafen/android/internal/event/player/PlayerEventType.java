/*
 * Specialises EventTypeImpl to player events by fixing the dispatcher type to PlayerImpl, so a
 * factory given to it builds events for a player. Both constructors only forward to the
 * superclass, and the second also passes a nativeName.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.player.PlayerEvent;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.player.PlayerImpl;

public class PlayerEventType<E extends PlayerEvent<E>> extends EventTypeImpl<E, PlayerImpl> {

    public PlayerEventType(final String name, final EventFactory<E, PlayerImpl> factory) {
        super(name, factory);
    }
    
    public PlayerEventType(final String name, final EventFactory<E, PlayerImpl> factory, final String nativeName) {
        super(name, factory, nativeName);
    }
    
}
