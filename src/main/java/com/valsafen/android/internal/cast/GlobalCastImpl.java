/*
 * Process-wide cast entry point whose job is to hand out the global Chromecast singleton.
 * getInstance creates its own instance lazily on the first call, with no synchronisation.
 */
package com.valsafen.android.internal.cast;

import com.valsafen.android.api.cast.GlobalCast;
import com.valsafen.android.api.cast.chromecast.GlobalChromecast;
import com.valsafen.android.internal.cast.chromecast2.GlobalChromecastImpl;

public class GlobalCastImpl implements GlobalCast {
    public static GlobalCastImpl singleton = null;

    public static GlobalCastImpl getInstance() {
        if (singleton == null) {
            singleton = new GlobalCastImpl();
        }
        return singleton;
    }

    @Override
    public GlobalChromecast getChromeCast() {
        return GlobalChromecastImpl.getInstance();
    }
}
