/*
 * A callback that receives one result of type T when a request is answered.
 */
package com.valsafen.android.api.player;

/**
 * Receives the answer to a request made to the player.
 */
public interface RequestCallback<T> {
    void handleResult(T result);
}
