/*
 * Player destroy event, built by PlayerDestroyEvent.FACTORY; it carries no data beyond its type.
 */
package com.valsafen.android.api.event.player;

public interface DestroyEvent extends PlayerEvent<DestroyEvent> {

}
