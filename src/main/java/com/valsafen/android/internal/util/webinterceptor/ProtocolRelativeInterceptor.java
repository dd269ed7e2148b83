/*
 * Catches URLs that a protocol-relative reference (//host/path) was resolved to under the file
 * scheme, and fetches them over https instead.
 */
package com.valsafen.android.internal.util.webinterceptor;

import android.net.Uri;
import android.util.Log;

/**
 * Intercepts requests with protocol relative URLs and initiates own request with {@link HttpRequestProxy}
 * which in turn creates a {@link ResponseData}.
 */
public class ProtocolRelativeInterceptor implements WebInterceptor {


  public static final String LOG_TAG = "ProtocolRelativeUrl";

  @Override
  public ResponseData shouldInterceptRequest(RequestData requestData) {
      String url = requestData.getUrl().toString();
      ResponseData originMatch = null;
      if (url.startsWith("file://") && !url.startsWith("file:///")) {
          // POST is only logged and answered with null; every other method is proxied.
          if (requestData.getMethod().equals("POST")) {
              Log.e(LOG_TAG, "Unable to proxy http POST request to " + url + ".\nCurrently only http GET requests are not supported for protocol relative URLs (ex. //domain.com)");
          }
          else {
              Uri newUrl = requestData.getUrl().buildUpon().scheme("https").build();
              requestData = new RequestData(newUrl, requestData.getMethod(), requestData.getRequestHeaders());
              originMatch = HttpRequestProxy.proxy(requestData);
          }
      }
                      return originMatch;
  }
}
