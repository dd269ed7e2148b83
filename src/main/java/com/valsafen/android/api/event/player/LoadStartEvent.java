/*
 * Player loadstart event; it carries no data beyond its type.
 */
package com.valsafen.android.api.event.player;

public interface LoadStartEvent extends PlayerEvent<LoadStartEvent> {

}
