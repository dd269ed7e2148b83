/*
 * One Verizon Media ad as the player reports it, dispatching its own ad events. It carries timing
 * and size as doubles, string lists keyed by name for its events, its companion ads and its
 * extensions.
 */
package com.valsafen.android.api.verizonmedia.ads;

import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdEvent;
import java.util.HashMap;
import java.util.List;

public interface VerizonMediaAd extends EventDispatcher<VerizonMediaAdEvent> {
    HashMap<String, List<String>> getEvents();
    HashMap<String, String> getFreeWheelParameters();
    List<Object> getExtensions();
    List<VerizonMediaAd> getCompanions();
    String getApiFramework();
    String getCreative();
    String getMimeType();
    double getDuration();
    double getEndTime();
    double getHeight();
    double getStartTime();
    double getWidth();
}
