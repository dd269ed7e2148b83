package com.valsafen.android.internal.verizonmedia;

import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdBreakListEvent;
import com.valsafen.android.internal.event.EventFactory;

/**
 * Factory of the events that a VerizonMediaAdBreakListImpl dispatches.
 */
public interface VerizonMediaAdsEventFactory<E extends VerizonMediaAdBreakListEvent> extends EventFactory<E, VerizonMediaAdBreakListImpl> {

}
