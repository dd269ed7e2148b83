/*
 * Entry point to the Verizon Media integration: it dispatches response events and hands out its ad
 * state through getAds().
 */
package com.valsafen.android.api.verizonmedia;

import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaResponseEvent;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAds;

public interface VerizonMedia extends EventDispatcher<VerizonMediaResponseEvent> {
    VerizonMediaAds getAds();
}
