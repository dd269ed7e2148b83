/*
 * Raised when no representation can play; it carries no data beyond its type.
 */
package com.valsafen.android.api.event.player;

public interface NoSupportedRepresentationFoundEvent extends PlayerEvent<NoSupportedRepresentationFoundEvent> {

}
