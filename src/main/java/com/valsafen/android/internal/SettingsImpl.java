/*
 * Holds the flag that couples fullscreen to device orientation. Each set notifies both this view's
 * orientation handler and the process-wide FullScreenRegistry.
 */
package com.valsafen.android.internal;

import com.valsafen.android.api.ValsaFenSettings;
import com.valsafen.android.internal.fullscreen.FullScreenRegistry;
import com.valsafen.android.internal.orientation.OrientationHandler;

public class SettingsImpl implements ValsaFenSettings {

    public final OrientationHandler orientationHandler;

    /**
     * Starts false. Because the field is public, a direct write changes it without either
     * notification.
     */
    public boolean fullScreenOrientationCoupled;

    public SettingsImpl(OrientationHandler orientationHandler) {
        this.orientationHandler = orientationHandler;
    }

    @Override
    public boolean isFullScreenOrientationCoupled() {
        return fullScreenOrientationCoupled;
    }

    @Override
    public void setFullScreenOrientationCoupled(boolean fullScreenOrientationCoupled) {
        this.fullScreenOrientationCoupled = fullScreenOrientationCoupled;

        // Enabling tells the handler first and then the registry. Disabling runs in reverse: the
        // registry receives the handler before the handler itself is told.
        if (fullScreenOrientationCoupled) {
            orientationHandler.onEnableFullScreenCoupling();
            FullScreenRegistry.getInstance().onFullScreenCouplingEnabled();
        } else {
            FullScreenRegistry.getInstance().onFullScreenCouplingDisabled(orientationHandler);
            orientationHandler.onDisableFullScreenCoupling();
        }
    }
}
