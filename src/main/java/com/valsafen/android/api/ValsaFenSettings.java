/*
 * Per-view flag for whether full-screen mode and screen orientation change together, read and
 * written as one property.
 */
package com.valsafen.android.api;

public interface ValsaFenSettings {
    boolean isFullScreenOrientationCoupled();
    void setFullScreenOrientationCoupled(boolean fullScreenOrientationCoupled);
}
