/*
 * Reports content position to the ads SDK in milliseconds, built from the integration's last time
 * update and the player's duration, both in seconds. It returns the not-ready marker while an ad
 * is shown, when there is no player, or when the duration is zero or less.
 */
package com.valsafen.android.internal.ads.ima;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

public class ImaContentProgressProvider implements ContentProgressProvider {
  public final ImaIntegration imaIntegration;

  public ImaContentProgressProvider(ImaIntegration imaIntegration) {
    this.imaIntegration = imaIntegration;
  }

  @Override
  public VideoProgressUpdate getContentProgress() {
    if (imaIntegration.isAdDisplayed ||
      imaIntegration.player == null || imaIntegration.player.getDuration() <= 0) {
      return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
    }
    // Example: currentTime 12.5 and duration 60 give 12500 ms of 60000 ms; the long casts drop any
    // fraction of a millisecond.
    return new VideoProgressUpdate(
      (long) (imaIntegration.currentTime * 1000),
      (long) (imaIntegration.player.getDuration() * 1000)
    );
  }
}
