/*
 * Narrows the generic EventFactory to VerizonMediaAdListEvent types, with VerizonMediaAdListImpl
 * as its second type argument.
 */
package com.valsafen.android.internal.verizonmedia;

import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdListEvent;
import com.valsafen.android.internal.event.EventFactory;

public interface VerizonMediaAdListEventFactory<E extends VerizonMediaAdListEvent> extends EventFactory<E, VerizonMediaAdListImpl> {


}
