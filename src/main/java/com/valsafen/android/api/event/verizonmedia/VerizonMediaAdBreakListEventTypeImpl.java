/*
 * Binds the generic event-type base to ad-break list events whose target is
 * VerizonMediaAdBreakListImpl, handing the type string, factory and optional processor name to the
 * superclass unchanged.
 */
package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdBreakListImpl;

public class VerizonMediaAdBreakListEventTypeImpl<E extends VerizonMediaAdBreakListEvent> extends EventTypeImpl<E, VerizonMediaAdBreakListImpl> {

    public VerizonMediaAdBreakListEventTypeImpl(String type, EventFactory<E, VerizonMediaAdBreakListImpl> factory) {
        super(type, factory);
    }

    public VerizonMediaAdBreakListEventTypeImpl(String type, EventFactory<E, VerizonMediaAdBreakListImpl> factory, String processor) {
        super(type, factory, processor);
    }

}
