/*
 * Per-player cast access: the Chromecast controller and whether casting is under way.
 */
package com.valsafen.android.api.cast;

import com.valsafen.android.api.cast.chromecast.Chromecast;

public interface Cast {
    Chromecast getChromecast();
    boolean isCasting();
}
