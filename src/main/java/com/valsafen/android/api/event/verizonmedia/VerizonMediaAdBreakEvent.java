/*
 * Verizon Media event that carries one ad break, read through getAdBreak.
 */
package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAdBreak;

public interface VerizonMediaAdBreakEvent extends VerizonMediaEvent {
    VerizonMediaAdBreak getAdBreak();
}
