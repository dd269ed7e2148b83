/*
 * Ads of a break, readable by index or by iteration, which also dispatch list events.
 */
package com.valsafen.android.api.verizonmedia.ads;

import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdListEvent;

public interface VerizonMediaAdList extends EventDispatcher<VerizonMediaAdListEvent>, Iterable<VerizonMediaAd> {
    VerizonMediaAd getItem(int index);
    int length();
}
