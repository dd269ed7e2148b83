/*
 * Shared view of one ad: its identity and kind, the break that owns it, its companion ads, the
 * integration serving it and its skip offset.
 */
package com.valsafen.android.api.ads;

import com.valsafen.android.api.event.ads.AdIntegrationKind;

import java.util.List;

/**
 * An ad of an ad break.
 */
public interface Ad {
    String getId();
    String getType();
    AdBreak getAdBreak();
    List<CompanionAd> getCompanions();
    AdIntegrationKind getIntegration();
    int getSkipOffset();
}
