/*
 * Holds three DRM endpoint strings, a FairPlay certificate URL and Widevine and PlayReady license
 * URLs, each returned by a VerizonMediaResponseDrm getter. Any of them may be null, and equals
 * compares all three so that PreplayBaseResponse can compare responses by their DRM data.
 */
package com.valsafen.android.internal.verizonmedia.preplay;

import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaResponseDrm;

import java.util.Objects;

public class PreplayDrm implements VerizonMediaResponseDrm {

    public String fairplayCertificateURL;
    public String widevineLicenseURL;
    public String playreadyLicenseURL;

    @Override
    public String getFairplayCertificateUrl() {
        return fairplayCertificateURL;
    }

    @Override
    public String getWidevineLicenseUrl() {
        return widevineLicenseURL;
    }

    @Override
    public String getPlayreadyLicenseUrl() {
        return playreadyLicenseURL;
    }

    @Override
    public int hashCode() {
        return Objects.hash(fairplayCertificateURL, widevineLicenseURL, playreadyLicenseURL);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PreplayDrm that = (PreplayDrm) obj;
        // Objects.equals treats two nulls as equal, so two PreplayDrm objects with no URLs set
        // compare equal and hash alike.
        return Objects.equals(this.fairplayCertificateURL, that.fairplayCertificateURL) &&
                Objects.equals(this.widevineLicenseURL, that.widevineLicenseURL) &&
                Objects.equals(this.playreadyLicenseURL, that.playreadyLicenseURL);
    }

}
