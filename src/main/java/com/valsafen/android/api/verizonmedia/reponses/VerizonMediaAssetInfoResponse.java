/*
 * Marker type for an asset info response; it declares no methods.
 */
package com.valsafen.android.api.verizonmedia.reponses;

public interface VerizonMediaAssetInfoResponse {

}
