/*
 * Builds the single file-scheme URI at which the intercepted player page is requested, placed
 * under the ASSET_PATH segment. The result never depends on the argument, so every call returns an
 * equal Uri.
 */
package com.valsafen.android.internal.util.webinterceptor;

import android.net.Uri;

/**
 * URL generator to build origin URL.
 */
public class AssetUrls {
  // DO NOT MODIFY CONSTANT !!!
  public static final String protocol = "file";
  /**
   * Default origin domain for intercepted URLs.
   */
  public static final String DEFAULT_ORIGIN_DOMAIN = "";
  /**
   * The path identifying assets under file protocol system.
   */
  public static final String ASSET_PATH = "android_asset";


  /**
   * Provides origin URL to be used for loading intercepted HTML page. <br/>
   *
   * @param originDomain not used; the default origin domain is used.
   * @return URL to be used for the origin request.
   */
  public static Uri getInterceptedPageUri(String originDomain) {
    // The path segments are appended in order, so the URI path is ASSET_PATH followed by the page
    // file name.
    return new Uri.Builder().scheme(protocol)
            .authority(DEFAULT_ORIGIN_DOMAIN.toLowerCase())
            .appendPath(ASSET_PATH)
            .appendPath("valsafenIntercepted.html")
            .build();
  }
}
