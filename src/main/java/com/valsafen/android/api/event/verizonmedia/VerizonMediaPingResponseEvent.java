/*
 * Verizon Media response event that carries the ping response as a plain String.
 */
package com.valsafen.android.api.event.verizonmedia;

public interface VerizonMediaPingResponseEvent extends VerizonMediaResponseEvent {
    String getResponse();
}
