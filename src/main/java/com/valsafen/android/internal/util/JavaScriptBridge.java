/*
 * Sends scripts to the player page's web view on the main thread and holds them back until the
 * page reports that its player exists. When the created signal fires, onPageReady runs every
 * queued script in order. Every evaluate and execute variant goes through execute, which either
 * runs the script at once or queues it. The addJavascriptInterface variants go straight to the web
 * view.
 */
package com.valsafen.android.internal.util;

import android.webkit.ValueCallback;

import com.valsafen.android.internal.utils.ThreadUtil;
import com.valsafen.android.internal.webview.CustomWebView;
import com.valsafen.android.internal.webview.OnLoadStoppedListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs scripts on the player page, on the main thread. Scripts sent before the page has created
 * its player (valsafenWebViewHelper.onValsaFenCreatedInJS()) wait and run in order once it has.
 */
public class JavaScriptBridge {

    /**
     * Shared callback that ignores the result, for scripts whose value nobody reads.
     */
    public static final ValueCallback<String> NOOP_HANDLER = new ValueCallback<String>() {
        @Override
        public void onReceiveValue(String value) {
        }
    };

    public final CustomWebView webView;
    /**
     * Each entry is a two-element array of script and callback, read back by index in onPageReady.
     */
    public final List<Object[]> pendingScripts = new ArrayList<>();
    /**
     * Set once by onPageReady; nothing here sets it back to false.
     */
    public boolean pageReady;

    public JavaScriptBridge(CustomWebView webView) {
        this.webView = webView;
        webView.getWebViewHelper().addValsafenCreatedListener(new OnLoadStoppedListener() {
            @Override
            public void handleEvent() {
                // Posting to the main thread keeps pageReady and pendingScripts on the same thread
                // as the work execute does.
                ThreadUtil.runOrPostToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        onPageReady();
                    }
                });
            }
        });
    }

    /**
     * The JavaScript string that names the listeners the SDK adds to the dispatcher
     * {@code dispatcherRef}.
     */
    public static String getListenerRef(String dispatcherRef) {
        // JSONObject.quote wraps the text in double quotes and escapes it, so the result can go
        // into a script as a string literal: abc comes back as "abc", quotes included.
        return JSONObject.quote(dispatcherRef);
    }

    public void onPageReady() {
        // Set before draining, so any later execute on this thread skips the queue.
        pageReady = true;
        for (Object[] pending : pendingScripts) {
            run((String) pending[0], (ValueCallback<String>) pending[1]);
        }
        // Cleared after the loop, so each queued script runs exactly once.
        pendingScripts.clear();
    }

    public void execute(final String script, final ValueCallback<String> callback) {
        ThreadUtil.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                if (pageReady) {
                    JavaScriptBridge.this.run(script, callback);
                } else {
                    pendingScripts.add(new Object[]{script, callback});
                }
            }
        });
    }

    public void run(String script, ValueCallback<String> callback) {
        // On a destroyed web view the script is dropped and its callback is never called.
        if (!webView.isDestroyed()) {
            webView.evaluateJavascript(script, callback);
        }
    }

    public void evaluate(String script) {
        execute(script, NOOP_HANDLER);
    }

    public void evaluate(String script, ValueCallback<String> callback) {
        execute(script, callback);
    }

    public void evaluateScript(String script) {
        execute(script, NOOP_HANDLER);
    }

    public void evaluateScript(String script, ValueCallback<String> callback) {
        execute(script, callback);
    }

    public void evaluateJavascript(String script, ValueCallback<String> callback) {
        execute(script, callback);
    }

    public void evaluateJavaScript(String script, ValueCallback<String> callback) {
        execute(script, callback);
    }

    public void executeJavaScript(String script, ValueCallback<String> callback) {
        execute(script, callback);
    }

    public void executeScript(String script, ValueCallback<String> callback) {
        execute(script, callback);
    }

    public void executeIgnoringResult(String script) {
        execute(script, NOOP_HANDLER);
    }

    /**
     * Passed straight to the web view, without waiting for the page or switching threads.
     */
    public void addJavascriptInterface(Object api, String name) {
        webView.addJavascriptInterface(api, name);
    }

    public void addJavaScriptInterface(Object api, String name) {
        addJavascriptInterface(api, name);
    }

    public void addInterface(Object api, String name) {
        addJavascriptInterface(api, name);
    }
}
