/*
 * Resize event giving the current time and the new height and width as integers.
 */
package com.valsafen.android.api.event.player;

public interface ResizeEvent extends PlayerEvent<ResizeEvent> {
    double getCurrentTime();
    int getHeight();
    int getWidth();
}
