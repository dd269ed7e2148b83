/*
 * Shared base for the player events here. It fixes the generic bound so that E is a PlayerEvent of
 * itself, and forwards the event type and timestamp to EventImpl.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.PlayerEvent;
import com.valsafen.android.internal.event.EventImpl;

import java.util.Date;

public abstract class PlayerEventBase<E extends PlayerEvent<E>> extends EventImpl<E> implements PlayerEvent<E> {

    public PlayerEventBase(final EventType<E> eventType, final Date timeStamp) {
        super(eventType, timeStamp);
    }

}
