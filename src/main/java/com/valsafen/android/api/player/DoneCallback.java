/*
 * Completion callback with no result value; RequestCallback is the variant that carries a result.
 */
package com.valsafen.android.api.player;

/**
 * Called when a command of the player is done.
 */
public interface DoneCallback {
    void handleResult();
}
