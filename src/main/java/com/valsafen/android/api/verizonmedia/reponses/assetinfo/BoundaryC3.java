/*
 * A boundary whose single BoundaryInfo is read through getC3().
 */
package com.valsafen.android.api.verizonmedia.reponses.assetinfo;

public interface BoundaryC3 extends Boundary {
    BoundaryInfo getC3();
}
