/*
 * Verizon Media response event whose getResponse returns the preplay response, typed as
 * VerizonMediaPreplayBaseResponse.
 */
package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaPreplayBaseResponse;

public interface VerizonMediaPreplayResponseEvent extends VerizonMediaResponseEvent {
    VerizonMediaPreplayBaseResponse getResponse();
}
