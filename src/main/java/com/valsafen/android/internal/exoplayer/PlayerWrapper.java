package com.valsafen.android.internal.exoplayer;

import com.valsafen.android.internal.bridge.JavaScriptCallbackInvoker;
import com.valsafen.android.internal.exoplayer.drm.DrmCallbackWrapper;
import com.valsafen.exoplayer2.SimpleExoPlayer;
import com.valsafen.exoplayer2.drm.TheoDrmSessionManager;

/**
 * SimpleExoPlayer that holds the track selector, DRM session manager and JavaScript handlers of the player.
 */
public class PlayerWrapper extends SimpleExoPlayer {

    /**
     * These fields are assigned from outside this class; getTrackSelector returns null until
     * trackSelector is set.
     */
    public TheoTrackSelector trackSelector;
    public JavaScriptCallbackInvoker exoJSCallbackHandler;
    public JavaScriptCallbackInvoker exoJSListenerHandler;
    public TheoDrmSessionManager drmSessionManager;
    public DrmCallbackWrapper mediaDrmCallbackHolder;

    public TheoTrackSelector getTrackSelector() {
        return trackSelector;
    }
}
