/*
 * Holds one ad entry of a VOD ad response: creative, MIME type, size, duration, event and
 * extension maps, parameters and nested companion ads of the same class. Fields are public and
 * each getter returns its field directly, so changes made through a returned map or array are seen
 * by this object.
 */
package com.valsafen.android.internal.verizonmedia.vodads;

import com.valsafen.android.api.verizonmedia.ads.VerizonMediaResponseVodAd;

import java.util.HashMap;

/**
 * equals and hashCode are not overridden, so two VodAd objects are equal only when they are the
 * same object.
 */
public class VodAd implements VerizonMediaResponseVodAd {

    public String apiFramework;
    /**
     * Companions reuse VodAd, so an ad can nest further ads; getCompanions returns this array
     * typed as the interface array, and storing a different implementation into it throws
     * ArrayStoreException.
     */
    public VodAd[] companions;
    public String creative;
    public double duration;
    public HashMap<String, String[]> events;
    public HashMap<String, Object>[] extensions;
    public HashMap<String, String> fw_parameters;
    public double height;
    public String mimeType;
    public double width;

    @Override
    public String getApiFramework() {
        return apiFramework;
    }

    @Override
    public VerizonMediaResponseVodAd[] getCompanions() {
        return companions;
    }

    @Override
    public String getCreative() {
        return creative;
    }

    @Override
    public double getDuration() {
        return duration;
    }

    @Override
    public HashMap<String, String[]> getEvents() {
        return events;
    }

    @Override
    public HashMap<String, Object>[] getExtensions() {
        return extensions;
    }

    @Override
    public HashMap<String, String> getFw_parameters() {
        return fw_parameters;
    }

    @Override
    public double getHeight() {
        return height;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public double getWidth() {
        return width;
    }

}
