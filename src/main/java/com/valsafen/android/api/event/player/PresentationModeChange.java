/*
 * Presentation mode change event; it carries no data, and its name lacks the Event suffix.
 */
package com.valsafen.android.api.event.player;

public interface PresentationModeChange extends PlayerEvent<PresentationModeChange> {

}
