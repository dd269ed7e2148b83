/*
 * Repeats an intercepted request over HttpURLConnection and converts the answer to ResponseData.
 * proxy first calls openConnection2, which sets the method, copies the request headers and adds
 * the cookies that the WebView cookie store holds for the URL. toResponseData then reads the
 * status, reason, content type, encoding, headers and body. Every failure is logged and turned
 * into a null result, so callers get either a full response or null.
 */
package com.valsafen.android.internal.util.webinterceptor;

import android.util.Log;
import android.webkit.CookieManager;

import com.valsafen.android.internal.util.HttpStatus;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helper class to proxy URLS.
 */
public class HttpRequestProxy {

    public static final String TAG = "HttpRequestProxy";

    public static WebInterceptor.ResponseData toResponseData(HttpURLConnection connection) throws IOException {
        try {
            // getResponseMessage is the first call that needs the server, so it sends the request;
            // I/O errors here pass up to proxy.
            String responseMessage = connection.getResponseMessage();
            if (responseMessage == null || responseMessage.trim().isEmpty()) {
                // A missing or blank reason phrase is replaced by the standard one for the status
                // code. For example, a 404 with no message takes
                // HttpStatus.fromCode(404).getReasonPhrase().
                HttpStatus status = HttpStatus.fromCode(connection.getResponseCode());
                responseMessage = status.getReasonPhrase();
            }

            // For error statuses such as 404, HttpURLConnection.getInputStream throws an
            // IOException, so such responses end as null from proxy.
            return new WebInterceptor.ResponseData(connection.getContentType(), connection.getContentEncoding(),
                    connection.getResponseCode(), responseMessage, flattenHeaders(connection.getHeaderFields()), new BufferedInputStream(connection.getInputStream()));
        } catch (RuntimeException e) {
            Log.e(TAG, "Error during connection: " + connection.getURL());
            e.printStackTrace();
        }
        return null;
    }

    public static WebInterceptor.ResponseData proxy(WebInterceptor.RequestData requestData) {
        try {
            HttpURLConnection connection = openConnection2(requestData);
            if (connection == null) {
                return null;
            }
            return toResponseData(connection);
        } catch (IOException e) {
            Log.e(TAG, "Unable to proxy request: " + requestData.getUrl());
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns a connection prepared for the request, or null if it cannot be created.
     *
     * @param requestData ShouldInterceptRequest request parameters.
     * @return populated HttpURLConnection.
     * @throws java.io.IOException connection open and preparation errors.
     */
    public static HttpURLConnection openConnection2(WebInterceptor.RequestData requestData) throws java.io.IOException {
        try {
            URL url = new URL(requestData.getUrl().toString());
            // For a URL that is not HTTP, such as a file URL, this cast throws ClassCastException,
            // which the catch below turns into null.
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();// throws IOException
            connection.setRequestMethod(requestData.getMethod());
            for (Map.Entry<String, String> header : requestData.getRequestHeaders().entrySet()) {
                connection.addRequestProperty(header.getKey(), header.getValue());// throws RuntimeException
            }
            // This is set after the loop, so the cookie store's value replaces any Cookie header
            // copied from the request.
            connection.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(requestData.getUrl().toString()));
            return connection;
        } catch (Exception e) {
            Log.e(TAG, "Unable to create proxy request: " + requestData.getUrl());
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Response headers flattener.<br/>
     * Return an Http Header clone with header values combined.<br/>
     *
     * @param headers Response header fields of the connection.
     * @return headers which have the list connected into a single String.
     */
    public static Map<String, String> flattenHeaders(Map<String, List<String>> headers) {
        // The values of one header are joined with commas in list order, e.g. Vary [Accept,
        // Origin] becomes "Accept,Origin". A null or empty list becomes "". Keys are copied as
        // they are, including the null key that HttpURLConnection uses for the status line.
        Map<String, String> flattenedHeader2 = new HashMap<>();
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            String key = entry.getKey();
            List<String> values = entry.getValue();
            String value = "";
            if (values != null && values.size() != 0) {
                StringBuilder builder = new StringBuilder();
                builder.append(values.get(0));
                for (int i = 1; i < values.size(); i++) {
                    builder.append(",").append(values.get(i));
                }
                value = builder.toString();
            }
            flattenedHeader2.put(key, value);
        }

        return flattenedHeader2;
    }
}
