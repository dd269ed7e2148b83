/*
 * Sets the contract between the public view and its implementation: JavaScript messaging and
 * evaluation, access to cast, full screen, player and settings, and the lifecycle calls onPause,
 * onResume and onDestroy.
 */
package com.valsafen.android.internal;

import android.webkit.ValueCallback;

import com.valsafen.android.api.ValsaFenSettings;
import com.valsafen.android.api.cast.Cast;
import com.valsafen.android.api.message.MessageListener;
import com.valsafen.android.api.player.Player;
import com.valsafen.android.internal.fullscreen.FullScreenManagerInternal;

/**
 * What the public player view forwards to its implementation.
 */
public interface ValsaFenViewInterface {
    /**
     * Listeners are registered per message type, so removing one needs the same type and listener
     * pair.
     */
    void addJavaScriptMessageListener(String messageType, MessageListener listener);
    void removeJavaScriptMessageListener(String messageType, MessageListener listener);
    void evaluateJavaScript(String script, ValueCallback<String> result);
    Cast getCast();
    FullScreenManagerInternal getFullscreenManager();
    Player getPlayer();
    ValsaFenSettings getSettings();
    boolean isDestroyed();
    void onDestroy();
    void onPause();
    void onResume();
}
