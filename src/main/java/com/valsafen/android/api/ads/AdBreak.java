/*
 * A group of ads at one time offset, with its integration, its maximum duration and its maximum
 * remaining duration.
 */
package com.valsafen.android.api.ads;

import com.valsafen.android.api.event.ads.AdIntegrationKind;
import java.util.List;

public interface AdBreak {
    AdIntegrationKind getIntegration();
    List<Ad> getAds();
    double getMaxRemainingDuration();
    int getMaxDuration();
    int getTimeOffset();
}
