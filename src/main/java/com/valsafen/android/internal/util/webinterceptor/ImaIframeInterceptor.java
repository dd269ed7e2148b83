/*
 * Answers cross-origin requests whose Origin header is the IMA_IFRAME_URL origin. OPTIONS
 * preflights are answered locally with a 200, PreflightResponseHeaders and no body. GET requests
 * are fetched through HttpRequestProxy and returned with CorsResponseHeaders added. Any other
 * method, any other origin, or a failed fetch yields null.
 */
package com.valsafen.android.internal.util.webinterceptor;

import com.valsafen.android.internal.util.HttpStatus;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 ** Answers CORS requests coming from the IMA iframe origin.
 **/
public class ImaIframeInterceptor implements WebInterceptor {

  public static final String IMA_IFRAME_URL = "http://imasdk.googleapis.com";
  /**
   * SimpleDateFormat is not thread-safe, so every use is synchronized on this shared instance. The
   * kk pattern gives hours from 1 to 24.
   */
  public static final SimpleDateFormat FORMATTER = new SimpleDateFormat("E, dd MMM yyyy kk:mm:ss", Locale.US);

  @Override
  public ResponseData shouldInterceptRequest(RequestData requestData) {
    ResponseData originMatch = null;
    String origin = requestData.getRequestHeaders().get("Origin");
    // The origin is lowercased before matching, so a header that differs only in case still
    // matches.
    if (origin != null && isImaIframeOrigin(origin.toLowerCase())) {
      String method = requestData.getMethod().toUpperCase();
      switch (method) {
        case "OPTIONS":
          Date date = new Date();
          String dateString;
          synchronized (FORMATTER) {
            dateString = FORMATTER.format(date);
          }
          Map<String, String> requestHeaders = new PreflightResponseHeaders(this, dateString, requestData);
          HttpStatus statusCode = HttpStatus.OK;
          originMatch = new ResponseData(
                  "text/plain",
                  "UTF-8",
                  statusCode.getCode(),
                  statusCode.getReasonPhrase(),
                  requestHeaders,
                  null
          );
          break;
        case "GET":
          // A null result from the proxy leaves originMatch null.
          ResponseData httpResponse = HttpRequestProxy.proxy(requestData);
          if (httpResponse != null) {
            InputStream ins = httpResponse.getInputStream();
            requestHeaders = new CorsResponseHeaders(this, httpResponse, requestData);
            originMatch = new ResponseData(httpResponse.getMimeType(), httpResponse.getEncoding(), httpResponse.getStatusCode(), httpResponse.getReasonPhrase(), requestHeaders, ins);
          }
          break;
        default:
          break;
      }
    }
    return originMatch;
  }

  private static boolean isImaIframeOrigin(String origin) {
    // Either the exact origin or the origin followed by ':' and a port matches. The constant
    // followed by any other character, such as '.', does not, so a longer host name that shares
    // the prefix is rejected.
    return origin.equals(IMA_IFRAME_URL) || origin.startsWith(IMA_IFRAME_URL + ":");
  }

}
