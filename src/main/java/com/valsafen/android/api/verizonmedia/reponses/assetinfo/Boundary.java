/*
 * Marker base of the boundary types; it declares no methods.
 */
package com.valsafen.android.api.verizonmedia.reponses.assetinfo;

public interface Boundary {

}
