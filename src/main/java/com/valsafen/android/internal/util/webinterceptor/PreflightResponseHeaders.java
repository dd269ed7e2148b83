/*
 * Builds the headers for a locally answered CORS preflight: GET and POST are allowed from the
 * request's Origin, with credentials, and the browser may cache the answer.
 */
package com.valsafen.android.internal.util.webinterceptor;

import com.valsafen.android.internal.util.webinterceptor.WebInterceptor.RequestData;

import java.util.HashMap;

/**
 * 200 response headers, as expected by CORS preflight queries.
 */
public class PreflightResponseHeaders extends HashMap<String, String> {

  public final String dateString;
  public final RequestData request;
  public final ImaIframeInterceptor owner;

  public PreflightResponseHeaders(ImaIframeInterceptor owner, String dateString, RequestData request) {
    this.owner = owner;
    this.dateString = dateString;
    this.request = request;
    put("Connection", "close");
    put("Content-Type", "text/plain");

    put("Date", dateString + " GMT");
    put("Access-Control-Allow-Origin", request.getRequestHeaders().get("Origin"));
    put("Access-Control-Allow-Methods", "GET,POST");
    // The value is in seconds, so the browser may reuse this preflight answer for ten minutes.
    put("Access-Control-Max-Age", "600");
    put("Access-Control-Allow-Credentials", "true");

    // Echo the requested headers back as allowed.
    if (request.getRequestHeaders().get("Access-Control-Request-Headers") != null) {
      // Whatever header names the browser asks for are allowed unchanged, so any custom request
      // header passes the preflight. When none are requested, this header is left out.
      put("Access-Control-Allow-Headers", request.getRequestHeaders().get("Access-Control-Request-Headers"));
    }
  }
}
