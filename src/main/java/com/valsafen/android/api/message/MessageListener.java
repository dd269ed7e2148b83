/*
 * A callback that takes each message as one raw String and returns nothing.
 */
package com.valsafen.android.api.message;

/**
 * Receives the messages of one type that the page sends.
 */
public interface MessageListener {
    void handleMessage(String message);
}
