/*
 * Root of the Verizon Media events; E is the concrete event's own type.
 */
package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.api.event.Event;

public interface VerizonMediaEvent<E extends VerizonMediaEvent<E>> extends Event<E> {

}
