/*
 * Base control surface for an ad session: error and event listeners, rendering settings, and
 * teardown through destroy.
 */
package ads.api;

import ads.api.display.BaseManager;

public interface AdsController extends BaseManager {

    void addAdErrorListener(AdErrorSource.ErrorListener listener);

    void destroy();

    void addAdEventListener(AdEvent.AdEventListener listener);

    void setAdsRenderingSettings(AdSettings settings);
}
