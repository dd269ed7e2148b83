/*
 * Header map for a proxied response. It starts as a copy of the upstream response headers and then
 * adds CORS headers for the request's Origin, so a page from that origin can read the response
 * with credentials.
 */
package com.valsafen.android.internal.util.webinterceptor;

import com.valsafen.android.internal.util.webinterceptor.WebInterceptor.RequestData;
import com.valsafen.android.internal.util.webinterceptor.WebInterceptor.ResponseData;

import java.util.HashMap;

/**
 * Response headers, as expected by CORS queries.
 */
public class CorsResponseHeaders extends HashMap<String, String> {
  public final RequestData request;
  public final ResponseData response;
  public final ImaIframeInterceptor owner;

  public CorsResponseHeaders(ImaIframeInterceptor owner, ResponseData response, RequestData request) {
    this.owner = owner;
    this.response = response;
    this.request = request;
    // Proxied response headers, extended with the CORS headers for the request's origin.
    putAll(response.getResponseHeaders());
    // These puts come after putAll, so they replace any upstream value stored under exactly the
    // same key. The origin is echoed back instead of using *, because browsers reject * when
    // credentials are allowed.
    put("Access-Control-Allow-Origin", request.getRequestHeaders().get("Origin"));
    put("Access-Control-Allow-Credentials", "true");
  }
}
