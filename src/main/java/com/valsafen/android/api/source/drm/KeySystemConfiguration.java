/*
 * Wraps only the license acquisition URL, in a final field that Gson writes under the name
 * licenseAcquisitionURL.
 */
package com.valsafen.android.api.source.drm;

/**
 * The license server of one key system (Widevine, PlayReady).
 */
public class KeySystemConfiguration {

    public final String licenseAcquisitionURL;

    public KeySystemConfiguration(String licenseAcquisitionURL) {
        this.licenseAcquisitionURL = licenseAcquisitionURL;
    }
}
