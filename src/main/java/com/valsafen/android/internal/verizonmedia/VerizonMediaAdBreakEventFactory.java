package com.valsafen.android.internal.verizonmedia;

import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdBreakEvent;
import com.valsafen.android.internal.event.EventFactory;

/**
 * Factory of the events that a VerizonMediaAdBreakImpl dispatches.
 */
public interface VerizonMediaAdBreakEventFactory<E extends VerizonMediaAdBreakEvent> extends EventFactory<E, VerizonMediaAdBreakImpl> {

}
