/*
 * Request settings: an enabled flag, which SdkFactory uses to pick the server URI, and a language.
 */
package ads.api;

public interface AdsRequestSettings {

    boolean isEnabled();

    String getLanguage();
}
