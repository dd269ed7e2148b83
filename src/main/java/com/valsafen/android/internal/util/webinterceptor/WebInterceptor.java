/*
 * Contract for deciding whether the app itself answers one WebView resource request. RequestData
 * carries the URL, method and header map in, and ResponseData carries the MIME type, encoding,
 * status, reason phrase, headers and body stream back. A null return means the interceptor does
 * not handle the request, which CompositeWebInterceptor uses to move on to the next one.
 */
package com.valsafen.android.internal.util.webinterceptor;

import android.net.Uri;

import java.io.InputStream;
import java.util.Map;

/**
 ** Handles shouldInterceptRequest calls of WebViewClient <br>
 **/
public interface WebInterceptor {

  ResponseData shouldInterceptRequest(RequestData requestData);


  /**
   * ShouldInterceptRequest return values.
   */
  class ResponseData {
    public String mimeType;
    public String encoding;
    /**
     * Only the body stream is final; the other fields can be changed after construction. The
     * stream may be null for a response without a body, as the preflight answers use.
     */
    public final InputStream inputStream;
    public int statusCode;
    public String reasonPhrase;
    /**
     * May be null, as when the asset page could not be built.
     */
    public Map<String, String> responseHeaders;

    public ResponseData(String mimeType,
                        String encoding,
                        int statusCode,
                        String reasonPhrase,
                        Map<String, String> responseHeaders,
                        InputStream data) {
      this.mimeType = mimeType;
      this.encoding = encoding;
      this.statusCode = statusCode;
      this.reasonPhrase = reasonPhrase;
      this.responseHeaders = responseHeaders;
      this.inputStream = data;
    }

    public String getEncoding() {
      return encoding;
    }

    public InputStream getInputStream() {
      return inputStream;
    }

    public String getMimeType() {
      return mimeType;
    }

    public String getReasonPhrase() {
      return reasonPhrase;
    }

    public Map<String, String> getResponseHeaders() {
      return responseHeaders;
    }

    public int getStatusCode() {
      return statusCode;
    }
  }

  /**
   * ShouldInterceptRequest parameters.
   */
  class RequestData {
    public Uri url;
    public String method;
    /**
     * ImaIframeInterceptor, PreflightResponseHeaders and HttpRequestProxy read this map directly,
     * so it must not be null for them.
     */
    public Map<String, String> requestHeaders;

    public RequestData(Uri url, String method, Map<String, String> requestHeaders) {
      this.url = url;
      this.method = method;
      this.requestHeaders = requestHeaders;
    }

    public String getMethod() {
      return method;
    }

    public Map<String, String> getRequestHeaders() {
      return requestHeaders;
    }

    public Uri getUrl() {
      return url;
    }
  }


}
