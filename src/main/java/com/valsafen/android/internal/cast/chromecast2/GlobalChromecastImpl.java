/*
 * Process-wide Chromecast session control. Starting and stopping run as tasks on the main thread,
 * and the CastContext they use is stored in this object. StartSessionTask fetches and stores that
 * context, so stopSession logs an error and does nothing until a start task has stored one.
 */
package com.valsafen.android.internal.cast.chromecast2;

import android.util.Log;

import com.google.android.gms.cast.framework.CastContext;
import com.valsafen.android.api.cast.chromecast.GlobalChromecast;
import com.valsafen.android.internal.utils.ThreadUtil;

public class GlobalChromecastImpl implements GlobalChromecast {

    private static final String CHROMECAST_TAG = "Chromecast";

    public static GlobalChromecastImpl singleton = null;

    public static GlobalChromecastImpl getInstance() {
        if (singleton == null) {
            singleton = new GlobalChromecastImpl();
        }
        return singleton;
    }

    public CastContext castContext;

    public static CastContext getCastContext(GlobalChromecastImpl globalChromecast) {
        return globalChromecast.castContext;
    }

    /**
     * Returns the context it stored so a caller can assign and use it in one expression.
     */
    public static CastContext setCastContext(GlobalChromecastImpl globalChromecast, CastContext castContext) {
        globalChromecast.castContext = castContext;
        return castContext;
    }

    @Override
    public void startSession() {
        startSessionOnCancel(null);
    }

    /**
     * onCancel runs if the user cancels the route dialog; null means no cancel listener is
     * attached.
     */
    public void startSessionOnCancel(Runnable onCancel) {
        ThreadUtil.runOrPostToMainThread(new StartSessionTask(this, onCancel));
    }

    @Override
    public void stopSession() {
        if (castContext == null) {
            Log.e(CHROMECAST_TAG, "Tried to call stopSession(), but cannot stop casting because it was never started." );
        } else {
            // Runs on the main thread, passing leaveSession as true to endCurrentSession.
            ThreadUtil.runOrPostToMainThread(new EndSessionTask(this, /* leaveSession */ true));
        }
    }

}
