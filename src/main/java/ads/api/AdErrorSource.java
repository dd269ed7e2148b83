/*
 * Exposes an error code, and its listener is handed the source itself when an ad error is
 * reported.
 */
package ads.api;

public interface AdErrorSource {
    AdErrorCode getError();

    interface ErrorListener {
        void onAdError(AdErrorSource adErrorSource);
    }
}
