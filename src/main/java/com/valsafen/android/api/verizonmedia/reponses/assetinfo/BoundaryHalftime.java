/*
 * A boundary whose single BoundaryInfo is read through getHalftime().
 */
package com.valsafen.android.api.verizonmedia.reponses.assetinfo;

public interface BoundaryHalftime extends Boundary {
    BoundaryInfo getHalftime();
}
