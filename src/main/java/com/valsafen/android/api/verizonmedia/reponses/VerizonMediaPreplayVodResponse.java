/*
 * On-demand preplay response, which adds an interstitial URL and the response's ads to the shared
 * base.
 */
package com.valsafen.android.api.verizonmedia.reponses;

import com.valsafen.android.api.verizonmedia.ads.VerizonMediaResponseVodAds;

public interface VerizonMediaPreplayVodResponse extends VerizonMediaPreplayBaseResponse {
    String getInterstitialURL();
    VerizonMediaResponseVodAds getAds();
}
