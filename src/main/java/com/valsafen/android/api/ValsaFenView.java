/*
 * Thin FrameLayout facade: every public method forwards to the ValsaFenViewImpl built in the
 * constructor, which does the actual work. All three public constructors end in the private one,
 * passing null for whichever of the XML attributes and the ValsaFenConfig they lack.
 */
package com.valsafen.android.api;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import com.valsafen.android.api.cast.Cast;
import com.valsafen.android.api.fullscreen.FullScreenManager;
import com.valsafen.android.api.message.MessageListener;
import com.valsafen.android.api.player.Player;
import com.valsafen.android.internal.ValsaFenViewImpl;
import com.valsafen.android.internal.ViewHolder;

/**
 * The player view: a web page that plays the source set on {@link #getPlayer()}. Place it in a
 * layout or create it with a {@link ValsaFenConfig}, and forward the host's onPause, onResume and
 * onDestroy to it.
 */
public class ValsaFenView extends FrameLayout {

    /**
     * Public and final: it is set once per view, and callers can reach the implementation
     * directly, past this facade.
     */
    public final ValsaFenViewImpl impl;

    public ValsaFenView(Context context) {
        this( context,  null,  null);
    }

    public ValsaFenView(Context context, AttributeSet attrs) {
        this( context,  attrs,  null);
    }

    public ValsaFenView(Context context, ValsaFenConfig config) {
        this( context,  null,  config);
    }

    private ValsaFenView(Context context, AttributeSet attrs, ValsaFenConfig config) {
        // super runs first, as Java requires, so the FrameLayout exists before impl receives it.
        super( context,  attrs);
        // impl gets a ViewHolder around this view, the view itself, the context, attrs, config and
        // a false flag. Layout inflation arrives with attrs set and config null, while code
        // creation arrives the other way round.
        impl = new ValsaFenViewImpl(new ViewHolder(this), this, context, attrs, config, false);
    }

    public Player getPlayer() {
        return impl.getPlayer();
    }

    public ValsaFenSettings getSettings() {
        return impl.getSettings();
    }

    public FullScreenManager getFullScreenManager() {
        return impl.getFullscreenManager();
    }

    public Cast getCast() {
        return impl.getCast();
    }

    public boolean isDestroyed() {
        return impl.isDestroyed();
    }

    /**
     * The script and the result callback pass straight to impl; when the callback runs is decided
     * there.
     */
    public void evaluateJavaScript(String script, ValueCallback<String> result) {
        impl.evaluateJavaScript(script, result);
    }

    public void addJavaScriptMessageListener(String messageType, MessageListener listener) {
        impl.addJavaScriptMessageListener(messageType, listener);
    }

    public void removeJavaScriptMessageListener(String messageType, MessageListener listener) {
        impl.removeJavaScriptMessageListener(messageType, listener);
    }

    /**
     * onPause, onResume and onDestroy hold no logic here. Each one forwards to impl, so the host
     * must call them from its own lifecycle for impl to see those changes.
     */
    public void onPause() {
        impl.onPause();
    }

    public void onResume() {
        impl.onResume();
    }

    public void onDestroy() {
        impl.onDestroy();
    }
}
