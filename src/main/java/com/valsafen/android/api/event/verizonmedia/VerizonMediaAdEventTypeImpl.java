/*
 * Binds the generic event-type base to single-ad events whose target is VerizonMediaAdImpl,
 * forwarding type string, factory and optional processor name to the superclass.
 */
package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdImpl;

public class VerizonMediaAdEventTypeImpl<E extends VerizonMediaAdEvent> extends EventTypeImpl<E, VerizonMediaAdImpl> {

    public VerizonMediaAdEventTypeImpl(String type, EventFactory<E, VerizonMediaAdImpl> factory) {
        super(type, factory);
    }

    public VerizonMediaAdEventTypeImpl(String type, EventFactory<E, VerizonMediaAdImpl> factory, String processor) {
        super(type, factory, processor);
    }

}
