/*
 * Narrows the generic EventFactory to VerizonMediaAdEvent types, with VerizonMediaAdImpl as its
 * second type argument.
 */
package com.valsafen.android.internal.verizonmedia;

import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdEvent;
import com.valsafen.android.internal.event.EventFactory;

public interface VerizonMediaAdEventFactory<E extends VerizonMediaAdEvent> extends EventFactory<E, VerizonMediaAdImpl> {

}
