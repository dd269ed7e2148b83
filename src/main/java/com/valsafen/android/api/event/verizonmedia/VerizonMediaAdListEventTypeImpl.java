/*
 * Binds the generic event-type base to ad list events whose target is VerizonMediaAdListImpl,
 * passing type string, factory and optional processor name through to the superclass.
 */
package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdListImpl;

public class VerizonMediaAdListEventTypeImpl<E extends VerizonMediaAdListEvent> extends EventTypeImpl<E, VerizonMediaAdListImpl> {

    public VerizonMediaAdListEventTypeImpl(String type, EventFactory<E, VerizonMediaAdListImpl> factory) {
        super(type, factory);
    }

    public VerizonMediaAdListEventTypeImpl(String type, EventFactory<E, VerizonMediaAdListImpl> factory, String processor) {
        super(type, factory, processor);
    }

}
