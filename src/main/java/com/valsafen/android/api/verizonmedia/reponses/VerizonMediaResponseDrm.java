/*
 * License and certificate URLs for three DRM systems.
 */
package com.valsafen.android.api.verizonmedia.reponses;

public interface VerizonMediaResponseDrm {
    String getFairplayCertificateUrl();
    String getPlayreadyLicenseUrl();
    String getWidevineLicenseUrl();
}
