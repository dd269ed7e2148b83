/*
 * Parent of the Verizon Media events that carry a response; E is the concrete event type.
 */
package com.valsafen.android.api.event.verizonmedia;

public interface VerizonMediaResponseEvent<E extends VerizonMediaResponseEvent<E>> extends VerizonMediaEvent<E> {

}
