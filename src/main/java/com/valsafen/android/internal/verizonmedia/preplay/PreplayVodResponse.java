/*
 * Extends the shared preplay response with VodAds data and an interstitial URL, both returned
 * through the VOD response interface. Equality first runs the base-class comparison and then
 * compares the two added fields.
 */
package com.valsafen.android.internal.verizonmedia.preplay;

import com.valsafen.android.api.verizonmedia.ads.VerizonMediaResponseVodAds;
import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaPreplayVodResponse;
import com.valsafen.android.internal.verizonmedia.vodads.VodAds;

import java.util.Objects;

public class PreplayVodResponse extends PreplayBaseResponse implements VerizonMediaPreplayVodResponse {

    public VodAds ads;
    public String interstitialURL;

    @Override
    public VerizonMediaResponseVodAds getAds() {
        return ads;
    }

    @Override
    public String getInterstitialURL() {
        return interstitialURL;
    }

    @Override
    public int hashCode() {
        // Folding super.hashCode into Objects.hash makes equal objects, which must also match on
        // the base fields, produce equal hashes.
        return Objects.hash(super.hashCode(), ads, interstitialURL);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // super.equals repeats the class check and compares type, playURL, prefix, sid and drm
        // before the VOD fields are examined.
        if (!super.equals(obj)) {
            return false;
        }
        PreplayVodResponse that = (PreplayVodResponse) obj;
        // ads is compared through VodAds.equals, which compares its three arrays element by
        // element.
        return Objects.equals(this.ads, that.ads) && Objects.equals(this.interstitialURL, that.interstitialURL);
    }

}
