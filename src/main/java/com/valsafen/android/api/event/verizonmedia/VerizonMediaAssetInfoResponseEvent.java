/*
 * Verizon Media response event whose getResponse returns a VerizonMediaAssetInfoResponse.
 */
package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaAssetInfoResponse;

public interface VerizonMediaAssetInfoResponseEvent extends VerizonMediaResponseEvent {
    VerizonMediaAssetInfoResponse getResponse();
}
