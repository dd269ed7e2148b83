/*
 * Gives access to an AdsManager and is what AdsManagerLoadedListener callbacks receive.
 */
package ads.api;

public interface AdsManagerProvider {
    AdsManager getAdsManager();
}
