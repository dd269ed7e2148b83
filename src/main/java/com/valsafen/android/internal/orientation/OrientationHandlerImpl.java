/*
 * Ties screen rotation to full-screen mode while coupling is enabled: landscape requests full
 * screen and portrait exits it. With coupling off, both switches do nothing. Coupling starts off,
 * and onDestroy turns it off and drops the manager.
 */
package com.valsafen.android.internal.orientation;

import com.valsafen.android.api.fullscreen.FullScreenManager;

public class OrientationHandlerImpl implements OrientationHandler {

  public FullScreenManager fullScreenManager;
  public boolean coupled;

  public OrientationHandlerImpl(FullScreenManager fullScreenManager) {
    this.fullScreenManager = fullScreenManager;
  }

  @Override
  public int getCoupledFullScreenOrientation() {
    return 11;
  }

  @Override
  public int getNonCoupledScreenFullScreenOrientation() {
    return 12;
  }

  @Override
  public boolean isFullScreenOrientationCoupled() {
    return coupled;
  }

  @Override
  public void onDestroy() {
    coupled = false;
    fullScreenManager = null;
  }

  @Override
  public void onDisableFullScreenCoupling() {
    coupled = false;
  }

  @Override
  public void onEnableFullScreenCoupling() {
    coupled = true;
  }

  @Override
  public void onSwitchToLandscape() {
    // After onDestroy the manager is null, but coupled is false too, so rotation stays a no-op
    // unless coupling is enabled again.
    if (coupled) {
      fullScreenManager.requestFullScreen();
    }
  }

  @Override
  public void onSwitchToPortrait() {
    if (coupled) {
      fullScreenManager.exitFullScreen();
    }
  }
}
