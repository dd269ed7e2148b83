package com.valsafen.android.internal.ads.ima;

import i.f.a.d.a.a.x.c;
import i.f.a.d.a.a.x.f_2;

/**
 * Tells the ad SDK how far content playback has progressed, in milliseconds.
 */
public class ImaContentProgressProvider implements c {
  public final ImaIntegration imaIntegration;

  public ImaContentProgressProvider(ImaIntegration imaIntegration) {
    this.imaIntegration = imaIntegration;
  }

  @Override
  public f_2 getContentProgress() {
    // Reports the not-ready constant during ads, with no player, or when the duration is unknown
    // or zero.
    if (imaIntegration.isAdDisplayed ||
      imaIntegration.player == null || imaIntegration.player.getDuration() <= 0) {
      return f_2.c;
    }
    // Seconds are converted to milliseconds, so a time of 12.5 s gives 12500.
    return new f_2(
      (long) (imaIntegration.currentTime * 1000),
      (long) (imaIntegration.player.getDuration() * 1000)
    );
  }
}
