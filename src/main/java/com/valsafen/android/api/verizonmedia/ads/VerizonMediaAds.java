/*
 * The ad state: all breaks, the current break and its ads, and skip().
 */
package com.valsafen.android.api.verizonmedia.ads;

public interface VerizonMediaAds {
    VerizonMediaAdBreak getCurrentAdBreak();
    VerizonMediaAdBreakList getAdBreaks();
    VerizonMediaAdList getCurrentAds();
    void skip();
}
