/*
 * Two commands, start and stop, for a Chromecast session reached through GlobalCast.
 */
package com.valsafen.android.api.cast.chromecast;

public interface GlobalChromecast {
    void startSession();
    void stopSession();
}
