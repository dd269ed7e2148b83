/*
 * Routes string messages from the WebView to native listeners grouped by message type.
 */
package com.valsafen.android.internal.messaging;

import android.webkit.JavascriptInterface;

import com.valsafen.android.api.message.MessageListener;
import com.valsafen.android.internal.utils.ThreadUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps track of which listeners are listening to which message types.
 * Incoming messages arrive through {@link #sendMessage(String, String)} and are
 * delivered on the main thread to the listeners of their type.
 */
public class MessageDispatcher {

    public Map<String, List<MessageListener>> messageListenersPerType = new HashMap<>();

    public void addListener(String messageType, MessageListener listener) {
        if (messageListenersPerType.get(messageType) == null) {
            messageListenersPerType.put(messageType, new ArrayList<>());
        }
        messageListenersPerType.get(messageType).add(listener);
    }

    public void removeListener(String messageType, MessageListener listener) {
        List<MessageListener> messageListeners = messageListenersPerType.get(messageType);
        if (messageListeners != null) {
            messageListeners.remove(listener);
            // Dropping emptied lists keeps the map from accumulating types nobody listens to; a
            // listener added twice needs two removals because remove drops one occurrence.
            if (messageListeners.isEmpty()) {
                messageListenersPerType.remove(messageType);
            }
        }
    }

    /**
     * WebView calls JavaScript interface methods on a background thread, which is why delivery is
     * posted to the main thread.
     */
    @JavascriptInterface
    public void sendMessage(String messageType, String msg) {
        ThreadUtil.postToMainThread(new Runnable() {
            @Override
            public void run() {
                // Listeners are looked up when the runnable runs, not when the message was sent,
                // and the copy lets a listener add or remove listeners during delivery without a
                // ConcurrentModificationException.
                for (MessageListener listener : new ArrayList<>(getListeners(messageType))) {
                    listener.handleMessage(msg);
                }
            }
        });
    }

    private List<MessageListener> getListeners(String messageType) {
        List<MessageListener> listeners = messageListenersPerType.get(messageType);
        // An unknown type yields an empty list, so the message is silently dropped.
        return listeners != null ? listeners : Collections.emptyList();
    }
}
