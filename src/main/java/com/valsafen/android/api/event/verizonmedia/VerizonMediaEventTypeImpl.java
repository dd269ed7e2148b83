/*
 * Binds the generic event-type base to events whose target is VerizonMediaImpl; the bound E
 * extends VerizonMediaEvent<E> ties each type to its own concrete event class.
 */
package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.verizonmedia.VerizonMediaImpl;

public class VerizonMediaEventTypeImpl<E extends VerizonMediaEvent<E>> extends EventTypeImpl<E, VerizonMediaImpl> {

    public VerizonMediaEventTypeImpl(String type, EventFactory<E, VerizonMediaImpl> factory) {
        super(type, factory);
    }

    public VerizonMediaEventTypeImpl(String type, EventFactory<E, VerizonMediaImpl> factory, String processor) {
        super(type, factory, processor);
    }

}
