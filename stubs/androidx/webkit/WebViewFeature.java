// Stand-in for androidx.webkit (not served here; the IMA SDK calls it): this host's WebView offers no web-message listener.
package androidx.webkit;

public final class WebViewFeature {
    public static final String WEB_MESSAGE_LISTENER = "WEB_MESSAGE_LISTENER";

    private WebViewFeature() { }

    /**
     * Always false; androidx.webkit checks the installed WebView.
     */
    public static boolean isFeatureSupported(String feature) {
        return false;
    }
}
