/*
 * Ad breaks readable by index or by iteration, with length() as their count, which also dispatch
 * list events.
 */
package com.valsafen.android.api.verizonmedia.ads;

import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdBreakListEvent;

public interface VerizonMediaAdBreakList extends EventDispatcher<VerizonMediaAdBreakListEvent>, Iterable<VerizonMediaAdBreak> {
    VerizonMediaAdBreak getItem(int index);
    int length();
}
