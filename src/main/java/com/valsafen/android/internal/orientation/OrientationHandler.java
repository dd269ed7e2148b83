/*
 * Orientation rules for full screen. While coupling is on, FullScreenRegistry calls
 * onSwitchToLandscape or onSwitchToPortrait on each shown holder's handler.
 */
package com.valsafen.android.internal.orientation;

/**
 * Couples the device orientation to full screen.
 */
public interface OrientationHandler {
    int getCoupledFullScreenOrientation();
    int getNonCoupledScreenFullScreenOrientation();
    boolean isFullScreenOrientationCoupled();
    void onDestroy();
    void onDisableFullScreenCoupling();
    void onEnableFullScreenCoupling();
    void onSwitchToLandscape();
    void onSwitchToPortrait();
}
