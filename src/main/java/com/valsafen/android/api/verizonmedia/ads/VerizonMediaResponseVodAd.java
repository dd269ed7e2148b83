/*
 * An ad as read from an on-demand preplay response, in raw shapes: arrays, maps of string arrays
 * and nested companion ads of the same type.
 */
package com.valsafen.android.api.verizonmedia.ads;

import java.util.HashMap;

public interface VerizonMediaResponseVodAd {
    HashMap<String, Object>[] getExtensions();
    HashMap<String, String> getFw_parameters();
    HashMap<String, String[]> getEvents();
    String getApiFramework();
    String getCreative();
    String getMimeType();
    VerizonMediaResponseVodAd[] getCompanions();
    double getDuration();
    double getHeight();
    double getWidth();
}
