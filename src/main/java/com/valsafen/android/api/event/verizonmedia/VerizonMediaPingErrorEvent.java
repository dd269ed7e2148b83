/*
 * Verizon Media response event that carries the ping error as a String from getError.
 */
package com.valsafen.android.api.event.verizonmedia;

public interface VerizonMediaPingErrorEvent extends VerizonMediaResponseEvent {
    String getError();
}
