package com.valsafen.android.internal.ads.ima;

import ads.api.h_2;
import ads.api.j_2;
import ads.api.k_2;

/**
 * Completes setup once the SDK delivers the ads manager, then tells JavaScript the ads are ready.
 */
public class AdsManagerLoadedHandler implements h_2.a {

  public final ImaIntegration imaIntegration;
  public final k_2 adsRenderingSettings;
  public final h_2 adsLoader;

  public AdsManagerLoadedHandler(ImaIntegration imaIntegration, k_2 adsRenderingSettings, h_2 adsLoader) {
    this.imaIntegration = imaIntegration;
    this.adsRenderingSettings = adsRenderingSettings;
    this.adsLoader = adsLoader;
  }

  @Override
  public void onAdsManagerLoaded(j_2 adsManagerProvider) {
    imaIntegration.adsManager = adsManagerProvider.a();
    // Rendering settings are applied before the listeners are attached.
    imaIntegration.adsManager.r(adsRenderingSettings);

    // From here errors come through the manager, so the loader-level listener is detached.
    adsLoader.d(imaIntegration.adsLoaderErrorListener);

    imaIntegration.adsManager.a(imaIntegration);
    imaIntegration.adsManager.h(imaIntegration);
    imaIntegration.imaAdsLoaderBridge.notifyAdsLoaded();
  }
}
