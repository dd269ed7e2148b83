/*
 * Chooses which CustomWebView implementation to create and serves as the page's JavaScript bridge
 * for two one-shot events. Listeners register through the add methods. When the page calls the
 * matching bridge method, every queued listener runs once and the list is cleared, so a listener
 * added afterwards waits for the next call. Each list is guarded by its own monitor, because
 * bridge methods run on a WebView background thread while listeners are added from app code. The
 * class also opens web links outside the app and checks certificates against the app's trust
 * manager.
 */
package com.valsafen.android.internal.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import com.valsafen.android.api.ValsaFenGlobal;
import com.valsafen.android.internal.util.BuildFlags;
import com.valsafen.android.internal.util.ssl.SslContextManager;
import com.valsafen.android.internal.util.webinterceptor.WebInterceptor;

import java.lang.reflect.Field;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebViewHelper {

    public static final String LOG_TAG = "ValsaFenView";

    /**
     * Chrome major version threshold: below it, and only when XWalk is in the build, the XWalk
     * view is chosen; version 52 picks XWalk, 53 does not.
     */
    public static final int XWALK_CHROMIUM_VERSION = 53;

    public final Context appContext;
    public final List<OnLoadStoppedListener> onValsaFenCreatedInJsListeners = new ArrayList<>();
    public final List<OnLoadStoppedListener> onUserScriptExecutedInJSListeners = new ArrayList<>();

    public WebViewHelper(final Context appContext) {
        // Stores the application context, so links opened later need no Activity.
        this.appContext = appContext.getApplicationContext();
    }

    public static CustomWebView createWebView(Context context, WebInterceptor interceptor, boolean isChromecastReceiver, boolean willNotDraw) {
        WebViewHelper helper = new WebViewHelper(context);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Context appContext = context.getApplicationContext();
            boolean useXWalk = false;

            if (XWalkWebView.XWALK_IN_BUILD) {
                // Extracts the Chrome major version from the default user agent; with no match the
                // version stays at the maximum int, which never selects XWalk.
                Pattern p = Pattern.compile("Chrome/([0-9]*)");
                Matcher m = p.matcher(WebSettings.getDefaultUserAgent(appContext));  // get a matcher object
                int version = Integer.MAX_VALUE;
                if (m.find() && m.groupCount() >= 1) {
                    String versionText = m.group(1);
                    version = Integer.parseInt(versionText);
                }
                useXWalk = version < XWALK_CHROMIUM_VERSION;
            }
            // The standard view is used unless the version check, the FORCE_XWALK build flag or
            // the shared custom-WebView setting calls for another; below Lollipop this branch is
            // skipped entirely.
            if (!useXWalk && !BuildFlags.FORCE_XWALK
                    && !ValsaFenGlobal.getSharedInstance(context).getWebViewSettings().isCustomWebViewForced()) {
                return new StdWebView(context, helper, interceptor, isChromecastReceiver, willNotDraw);
            }
        }
        // XWalk is not part of this build; its constructor always throws
        return new XWalkWebView();
    }

    public void addUserScriptExecutedListener(OnLoadStoppedListener eventExecutor) {
        synchronized (onUserScriptExecutedInJSListeners) {
            onUserScriptExecutedInJSListeners.add(eventExecutor);
        }
    }


    //==== @JavascriptInterface ===========================================
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void onValsaFenCreatedInJS() {
        // Handlers run while the lock is held, then the list is emptied so each one fires only
        // once.
        synchronized (onValsaFenCreatedInJsListeners) {
            for (OnLoadStoppedListener handler : onValsaFenCreatedInJsListeners) {
                handler.handleEvent();
            }
            onValsaFenCreatedInJsListeners.clear();
        }
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void onUserScriptExecutedInJS() {
        synchronized (onUserScriptExecutedInJSListeners) {
            for (OnLoadStoppedListener handler : onUserScriptExecutedInJSListeners) {
                handler.handleEvent();
            }
            onUserScriptExecutedInJSListeners.clear();
        }
    }

    public void init() {

    }

    public void addValsafenCreatedListener(OnLoadStoppedListener eventExecutor) {
        synchronized (onValsaFenCreatedInJsListeners) {
            onValsaFenCreatedInJsListeners.add(eventExecutor);
        }
    }

    public boolean openExternalUrl(String url) {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK is required because the activity is started from the application context
            // rather than from an Activity.
            viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.appContext.startActivity(viewIntent);
            return true;
        }
        return false;
    }

    public boolean isCertificateTrusted(SslCertificate certificate) {
        try {
            // Reads the certificate's private mX509Certificate field by reflection; a missing or
            // inaccessible field returns false.
            Field x509CertificateField = certificate.getClass().getDeclaredField("mX509Certificate");
            x509CertificateField.setAccessible(true);
            X509Certificate x509Certificate = (X509Certificate) x509CertificateField.get(certificate);
            if (x509Certificate == null) {
                return false;
            }
            boolean certificateTrusted = false;
            try {
                // Validates a one-element chain with the app's trust manager; any
                // CertificateException means untrusted.
                SslContextManager.getInstance(appContext).getX509TrustManager().checkServerTrusted(new X509Certificate[] {x509Certificate}, "generic");
                certificateTrusted = true;
            } catch (CertificateException exception) {
                certificateTrusted = false;
            }
            return certificateTrusted;
        } catch (NoSuchFieldException|IllegalAccessException e) {
            return false;
        }
    }

}
