/*
 * Two commands, one to enter and one to leave full screen, both without arguments or result.
 */
package com.valsafen.android.api.fullscreen;

/**
 * Switches the player view in and out of full screen.
 */
public interface FullScreenManager {
    void requestFullScreen();
    void exitFullScreen();
}
