// Stand-in for androidx.webkit (not served here; the IMA SDK calls it): web-message listeners, which this host's WebView does not support.
package androidx.webkit;

import android.net.Uri;
import android.webkit.WebView;

import java.util.Set;

public final class WebViewCompat {
    private WebViewCompat() { }

    public interface WebMessageListener {
        void onPostMessage(WebView view, WebMessageCompat message, Uri sourceOrigin, boolean isMainFrame, JavaScriptReplyProxy replyProxy);
    }

    /**
     * Always throws; androidx.webkit throws only when unsupported, otherwise registering the
     * listener.
     */
    public static void addWebMessageListener(WebView webView, String jsObjectName, Set<String> allowedOriginRules, WebMessageListener listener) {
        throw new UnsupportedOperationException("no web-message listener in this WebView");
    }

    public static void removeWebMessageListener(WebView webView, String jsObjectName) {
        throw new UnsupportedOperationException("no web-message listener in this WebView");
    }
}
