/*
 * Wraps a platform WebView behind the CustomWebView interface for the player page. The constructor
 * builds the view on the application context, applies its settings and installs two nested
 * clients. After that, every operation passes through requireWebView, which throws
 * IntegrationException once onDestroy has run; most callers swallow it, so late calls become
 * no-ops. The nested clients hand link navigation to WebViewHelper.openExternalUrl, resource
 * requests to the WebInterceptor, untrusted-certificate errors to
 * WebViewHelper.isCertificateTrusted and page console output to Logcat.
 */
package com.valsafen.android.internal.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;

import com.valsafen.android.internal.IntegrationException;
import com.valsafen.android.internal.util.webinterceptor.WebInterceptor;

import java.util.Arrays;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class StdWebView implements CustomWebView {
    public static final String TAG = "CustomStdWebView";

    public final WebViewHelper webViewHelper;
    public final WebInterceptor interceptor;
    /**
     * Set to null by onDestroy; requireWebView checks the destroyed flag, not this field.
     */
    public WebView webview;
    public boolean destroyed;

    /**
     * Building on the application context keeps the view from holding a reference to the Activity
     * that was passed in.
     */
    public StdWebView(Context ctx, WebViewHelper helper, WebInterceptor interceptor, boolean isChromecastReceiver, boolean willNotDraw) {
        this.webview = new WebView(ctx.getApplicationContext());
        loadBlankPage(this.webview);
        this.interceptor = interceptor;
        // Fills the parent at offset 0,0 when the view is added to an absolute layout.
        AbsoluteLayout.LayoutParams webViewLayoutParams =
                new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT,
                        AbsoluteLayout.LayoutParams.MATCH_PARENT, 0, 0);
        this.webview.setLayoutParams(webViewLayoutParams);
        this.webViewHelper = helper;
        this.webViewHelper.init();

        this.webview.setWebChromeClient(new CustomChromeClient());
        this.webview.setWebViewClient(new CustomWebViewClient());

        this.webview.getSettings().setJavaScriptEnabled(true);
        // Lets the player page start media playback without a user tap.
        this.webview.getSettings().setMediaPlaybackRequiresUserGesture(false);
        this.webview.getSettings().setLoadWithOverviewMode(true);
        this.webview.getSettings().setSupportZoom(false);
        this.webview.setHorizontalScrollBarEnabled(false);
        this.webview.setVerticalScrollBarEnabled(false);
        // Page resources are fetched without using the HTTP cache.
        this.webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.webview.getSettings().setDomStorageEnabled(true);
        this.webview.getSettings().setAllowUniversalAccessFromFileURLs(true);
        this.webview.getSettings().setAllowFileAccess(true);

        // Mixed HTTP content on HTTPS pages is allowed only for the Chromecast receiver case;
        // other views keep the platform default.
        if (isChromecastReceiver) {
            this.webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // The view never takes focus and blocks it for its descendants, so key and focus handling
        // stay with the surrounding views.
        this.webview.setFocusable(false);
        this.webview.setDescendantFocusability(WebView.FOCUS_BLOCK_DESCENDANTS);
        // A transparent background lets whatever is behind the view show through wherever the page
        // draws nothing.
        this.webview.setBackgroundColor(Color.TRANSPARENT);
        this.webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // willNotDraw starts as given here and is later toggled by show and hide.
        this.webview.setWillNotDraw(willNotDraw);

        // CookieManager is process-wide, so the first two settings affect every WebView in the
        // app; third-party cookies are enabled for this view only.
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(this.webview, true);
    }

    /**
     * As in most methods here, the error after destroy is swallowed, so registering an interface
     * on a destroyed view silently does nothing.
     */
    @SuppressLint("JavascriptInterface")
    @Override
    public void addJavascriptInterface(Object api, String interfaceName) {
        try {
            requireWebView().addJavascriptInterface(api, interfaceName);
        } catch (IntegrationException e) {
        }
    }

    /**
     * After destroy the callback is never invoked, because the call is dropped before it reaches
     * the WebView.
     */
    @Override
    public void evaluateJavascript(String js, ValueCallback<String> callback) {
        try {
            requireWebView().evaluateJavascript(js, callback);
        } catch (IntegrationException e) {
        }
    }

    /**
     * Unlike the other methods, this one lets IntegrationException reach the caller, since there
     * is no view to return after destroy.
     */
    @Override
    public View getAsView() throws IntegrationException {
        if (isDestroyed()) {
            throw new IntegrationException();
        }
        return this.webview;
    }

    @Override
    public String getUserAgentString() {
        return webview.getSettings().getUserAgentString();
    }

    /**
     * Besides setting GONE, the view is marked willNotDraw so it skips drawing; show reverses both
     * steps.
     */
    @Override
    public void hide() {
        try {
            requireWebView().setVisibility(View.GONE);
            requireWebView().setWillNotDraw(true);
        } catch (IntegrationException e) {
        }

    }

    @Override
    public boolean isDestroyed() {
        return this.destroyed;
    }

    @Override
    public boolean isHidden() {
        // Starts at true so that a destroyed view reports hidden; INVISIBLE and GONE both count as
        // hidden.
        boolean hidden = true;
        try {
            hidden = requireWebView().getVisibility() != View.VISIBLE;
        } catch (IntegrationException e) {
        }
        return hidden;
    }

    /**
     * A null MIME type, encoding and history URL leave those to the WebView defaults, where a null
     * MIME type means text/html.
     */
    @Override
    public void loadDataWithBaseURL(String baseUrl, String data) {
        try {
            requireWebView().loadDataWithBaseURL(baseUrl, data, null, null, null);
        } catch (IntegrationException e) {
        }
    }

    @Override
    public void loadUrl(String url) {
        try {
            requireWebView().loadUrl(url);
        } catch (IntegrationException e) {
        }
    }

    /**
     * A second call returns early. The view is destroyed before the reference is dropped and the
     * flag is set, so later calls are rejected by requireWebView.
     */
    @Override
    public void onDestroy() {
        if (this.destroyed) {
            return;
        }
        webview.destroy();
        this.webview = null;
        this.destroyed = true;
    }

    /**
     * resumeTimers is process-wide and resumes timers for all WebViews, not just this one.
     */
    @Override
    public void onResume() {
        try {
            requireWebView().resumeTimers();
        } catch (IntegrationException e) {
        }
    }

    /**
     * A static platform setting, so it toggles remote debugging for every WebView in the process.
     */
    @Override
    public void setChromeDebugEnabled(final boolean enabled) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(enabled);
        }
    }

    @Override
    public void show() {
        try {
            requireWebView().setVisibility(View.VISIBLE);
            requireWebView().setWillNotDraw(false);
        } catch (IntegrationException e) {
        }
    }

    @Override
    public WebViewHelper getWebViewHelper() {
        return webViewHelper;
    }

    /**
     * Client that keeps http and https links out of the player view and lets the WebInterceptor
     * answer resource requests.
     */
    public class CustomWebViewClient extends WebViewClient {
        /**
         * Returns true for http or https once the helper has launched an external viewer, which
         * stops the WebView from navigating; any other scheme returns false and loads in place.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return StdWebView.this.getWebViewHelper().openExternalUrl(url);
        }

        /**
         * Request-based overload with the same rule, reading the URL from the request.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return StdWebView.this.getWebViewHelper().openExternalUrl(request.getUrl()
                    .toString());
        }

        /**
         * WebView calls this off the UI thread. A null ResponseData lets WebView load the resource
         * itself; otherwise the interceptor's status, headers and stream become the response.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            WebInterceptor.RequestData data = new WebInterceptor.RequestData(request.getUrl(),
                    request.getMethod(), request.getRequestHeaders());
            WebInterceptor.ResponseData responseData = interceptorOf(StdWebView.this).shouldInterceptRequest(data);
            if (responseData != null) {
                return new WebResourceResponse(responseData.getMimeType(),
                        responseData.getEncoding(),
                        responseData.getStatusCode(), responseData.getReasonPhrase(),
                        responseData.getResponseHeaders(), responseData.getInputStream());
            }
            return null;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
        
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Only untrusted-root errors may be accepted, and only if our own trust manager trusts the certificate
            boolean certificateError = error.getPrimaryError() == SslError.SSL_UNTRUSTED;
            // isCertificateTrusted returns false when the certificate cannot be read, so such
            // errors also cancel; every other error type cancels without any check.
            boolean ignoreCert = certificateError && helperOf(StdWebView.this).isCertificateTrusted(error.getCertificate());
            if (ignoreCert) {
                handler.proceed();
            } else {
            	handler.cancel();
            }
        }
    }

    /**
     * Chrome client that supplies the video poster, forwards console output and grants protected
     * media requests.
     */
    public class CustomChromeClient extends WebChromeClient {
        @Override
        public Bitmap getDefaultVideoPoster() {
            // Replaces the platform's default poster with a small 10 by 10 bitmap.
            return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        }

        /**
         * Levels map to Logcat as TIP to verbose, LOG to info, WARNING to warn, DEBUG to debug and
         * ERROR to error under the helper's tag; returning true marks the message as handled.
         */
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            String msg = consoleMessage.message();
            switch (consoleMessage.messageLevel()) {
                case TIP:
                    Log.v(WebViewHelper.LOG_TAG, msg);
                    break;
                case LOG:
                    Log.i(WebViewHelper.LOG_TAG, msg);
                    break;
                case WARNING:
                    Log.w(WebViewHelper.LOG_TAG, msg);
                    break;
                case DEBUG:
                    Log.d(WebViewHelper.LOG_TAG, msg);
                    break;
                case ERROR:
                    Log.e(WebViewHelper.LOG_TAG, msg);
                    break;
            }
            return true;
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // Detailed logging happens only when the PERMISSION tag is loggable at DEBUG.
            boolean log = Log.isLoggable("PERMISSION", Log.DEBUG);

            if (log) {
                Log.d("PERMISSION", "onPermissionRequest" + request + "RESOURCES:");
                for (String s : request.getResources()) {
                    Log.d("PERMISSION", "RES: " + s);
                }
            }

            // When protected media is among the requested resources, every requested resource is
            // granted, not only that one; a request for protected media plus video capture grants
            // both.
            if (Arrays.asList(request.getResources()).contains(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID)) {

                request.grant(request.getResources());
                if (log) {
                    Log.d("PERMISSION", "PERMISSION Granted");
                }


            } else {
                if (log) {
                    Log.d("PERMISSION", "PERMISSION request passed on");
                }
                // Other requests go to the default handler, which denies them.
                super.onPermissionRequest(request);
            }

        }
    }

    /**
     * The constructor calls this before any client or setting is installed.
     */
    public static void loadBlankPage(WebView webView) {
        webView.loadUrl("");
    }

    /**
     * The single gate for view access: it returns the view while not destroyed and otherwise
     * throws IntegrationException, which callers either swallow or pass on.
     */
    private WebView requireWebView() throws IntegrationException {
        if (! isDestroyed()) {
            return webview;
        } else {
            throw new IntegrationException();
        }
    }

    /**
     * Static accessors that the inner client classes use to reach this instance's helper and
     * interceptor.
     */
    public static WebViewHelper helperOf(StdWebView self) {
        return self.webViewHelper;
    }

    public static WebInterceptor interceptorOf(StdWebView self) {
        return self.interceptor;
    }
}
