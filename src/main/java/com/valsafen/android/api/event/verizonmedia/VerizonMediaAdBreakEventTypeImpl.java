/*
 * Binds the generic event-type base to ad-break events whose target is VerizonMediaAdBreakImpl,
 * passing the type string, factory and optional processor name straight to the superclass.
 */
package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdBreakImpl;

public class VerizonMediaAdBreakEventTypeImpl<E extends VerizonMediaAdBreakEvent> extends EventTypeImpl<E, VerizonMediaAdBreakImpl> {

    public VerizonMediaAdBreakEventTypeImpl(String type, EventFactory<E, VerizonMediaAdBreakImpl> factory) {
        super(type, factory);
    }

    public VerizonMediaAdBreakEventTypeImpl(String type, EventFactory<E, VerizonMediaAdBreakImpl> factory, String processor) {
        super(type, factory, processor);
    }

}
