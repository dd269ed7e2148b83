/*
 * Issues ad requests and reports their outcome through listeners. A successful load arrives
 * through AdsManagerLoadedListener as a provider of the AdsManager, and failures arrive through
 * the error listeners, which can be added and removed.
 */
package ads.api;

public interface AdsLoader {
    interface AdsManagerLoadedListener {
        void onAdsManagerLoaded(AdsManagerProvider provider);
    }

    void addAdErrorListener(AdErrorSource.ErrorListener listener);

    @Deprecated
    void release();

    void addAdsLoadedListener(AdsManagerLoadedListener listener);

    void removeAdErrorListener(AdErrorSource.ErrorListener listener);

    void requestAds(AdRequestData request);

}
