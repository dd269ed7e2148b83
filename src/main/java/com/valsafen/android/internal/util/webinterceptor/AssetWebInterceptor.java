/*
 * Serves a generated HTML player page for requests whose URL equals the configured origin URL. On
 * a match, PlayerHtmlBuilder produces the page text, which is encoded as UTF-8 and returned from
 * memory with a 200 status, a header that permits encrypted media, and a MIME type guessed from
 * the URL's last path segment. Any other request, or a null request or URL, yields null, so
 * another interceptor can take it.
 */
package com.valsafen.android.internal.util.webinterceptor;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.valsafen.android.internal.util.HttpStatus;
import com.valsafen.android.internal.webview.PlayerHtmlBuilder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * Intercepts asset URL request calls and returns a {@link ResponseData}
 * which contains a dynamically built docunment by a {@link PlayerHtmlBuilder}.
 */
public class AssetWebInterceptor implements WebInterceptor {
    public static final String TAG = "AssetWebInterceptor";
    public final Uri originUrl;
    public final PlayerHtmlBuilder playerPageHelper;
    public final Context applicationContext;

    public AssetWebInterceptor(Context context,
                               PlayerHtmlBuilder playerPageHelper,
                               Uri originUrl) {
        // Only the application context is kept, so the interceptor does not hold on to the Context
        // it was built with, for example an Activity.
        this.applicationContext = context.getApplicationContext();
        this.playerPageHelper = playerPageHelper;
        this.originUrl = originUrl;
    }

    @Override
    public ResponseData shouldInterceptRequest(RequestData requestData) {
        ResponseData originMatch = null;
        if (requestData != null && requestData.getUrl() != null) {
            // Uri equality compares the whole URI string, so a query or fragment added to the
            // origin URL does not match.
            if (requestData.getUrl().equals(originUrl)) {
                InputStream ins = null;
                Map<String, String> responseHeaders = null;
                try {
                    // The page is rebuilt on every matching request and is never cached.
                    String playerHTML = playerPageHelper.buildPageHtml(applicationContext);
                    byte[] playerHtmlPage = playerHTML.getBytes("UTF-8");
                    ins = new ByteArrayInputStream(playerHtmlPage);

                    responseHeaders = new HashMap<>();
                    // Feature-Policy with "encrypted-media *" allows encrypted media playback for
                    // the page and for any origin it embeds.
                    responseHeaders.put("Feature-Policy", "encrypted-media *");
                } catch (IOException e) {
                    // On failure the stream and the headers stay null, but a 200 response is still
                    // built below.
                    Log.e(TAG, "Unable to open asset URL: " + requestData.getUrl());
                }

                String mimeType = null;
                String segment = requestData.getUrl().getLastPathSegment();
                if (segment != null) {
                    try {
                        // The type is guessed from the file extension, so a segment ending in
                        // .html gives text/html; an unknown extension gives null.
                        mimeType = URLConnection.guessContentTypeFromName(segment);
                    } catch (Exception e) {
                        Log.e(TAG, "Unable to get mime type" + requestData.getUrl());
                    }
                }

                HttpStatus statusCode = HttpStatus.OK;
                originMatch = new ResponseData(mimeType, null, statusCode.getCode(), statusCode.getReasonPhrase(), responseHeaders, ins);
            }
        }
        return originMatch;
    }
}
