/*
 * Takes the ads manager that the loader reports once ads have loaded and stores it on the shared
 * integration. It initialises the manager with the rendering settings built at request time and
 * moves error handling from the loader listener to the integration. Finally it tells the script
 * side, through the loader bridge, that ads are ready.
 */
package com.valsafen.android.internal.ads.ima;

import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings;

public class AdsManagerLoadedHandler implements AdsLoader.AdsLoadedListener {

  public final ImaIntegration imaIntegration;
  public final AdsRenderingSettings adsRenderingSettings;
  public final AdsLoader adsLoader;

  public AdsManagerLoadedHandler(ImaIntegration imaIntegration, AdsRenderingSettings adsRenderingSettings, AdsLoader adsLoader) {
    this.imaIntegration = imaIntegration;
    this.adsRenderingSettings = adsRenderingSettings;
    this.adsLoader = adsLoader;
  }

  @Override
  public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerProvider) {
    imaIntegration.adsManager = adsManagerProvider.getAdsManager();
    imaIntegration.adsManager.init(adsRenderingSettings);

    // Removed only after the manager exists, so load-phase errors keep going to the loader bridge
    // until now, and later errors reach the integration through the two manager listeners added
    // next.
    adsLoader.removeAdErrorListener(imaIntegration.adsLoaderErrorListener);

    imaIntegration.adsManager.addAdErrorListener(imaIntegration);
    imaIntegration.adsManager.addAdEventListener(imaIntegration);
    imaIntegration.imaAdsLoaderBridge.notifyAdsLoaded();
  }
}
