/*
 * A single-method callback that the Yospace SDK's Session.State is handed to at the end of session
 * setup.
 */
package com.valsafen.android.internal.ads.yospace.session;

import com.yospace.android.hls.analytic.Session;

/**
 * Told how the start of a Yospace session ended.
 */
public interface YoSpaceSessionCallback {
    void onSessionInitDone(Session.State state);
}
