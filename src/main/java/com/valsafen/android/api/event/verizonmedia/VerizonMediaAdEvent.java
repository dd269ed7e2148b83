/*
 * Verizon Media event that carries one ad, read through getAd.
 */
package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAd;

public interface VerizonMediaAdEvent extends VerizonMediaEvent {
    VerizonMediaAd getAd();
}
