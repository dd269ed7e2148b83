/*
 * Per-player cast entry point that owns one Chromecast implementation. It forwards dispose, pause,
 * resume and the casting query to that object. The Chromecast object is built in the constructor
 * from the same bridge, dispatcher, context and strategy, so it exists for this object's whole
 * life.
 */
package com.valsafen.android.internal.cast;

import android.content.Context;

import com.valsafen.android.api.cast.Cast;
import com.valsafen.android.api.cast.CastStrategy;
import com.valsafen.android.api.cast.chromecast.Chromecast;
import com.valsafen.android.internal.cast.chromecast2.ChromecastImpl;
import com.valsafen.android.internal.event.JavaScriptEventDispatcher;
import com.valsafen.android.internal.util.JavaScriptBridge;

public class CastImpl implements Cast {
    public final ChromecastImpl chromecast;

    public CastImpl(JavaScriptBridge bridge, JavaScriptEventDispatcher eventDispatcher, Context context, CastStrategy strategy) {
        this.chromecast = new ChromecastImpl(bridge, eventDispatcher, context, strategy);
    }

    public void dispose() {
        this.chromecast.dispose();
    }

    public void onPause() {
        this.chromecast.pause();
    }

    public void onResume() {
        this.chromecast.resume();
    }

    /**
     * True exactly when the Chromecast client bridge has a current session.
     */
    @Override
    public boolean isCasting() {
        return this.chromecast.isCasting();
    }

    @Override
    public Chromecast getChromecast() {
        return this.chromecast;
    }
}
