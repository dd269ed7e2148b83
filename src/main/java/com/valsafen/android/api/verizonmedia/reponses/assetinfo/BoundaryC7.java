/*
 * A boundary whose single BoundaryInfo is read through getC7().
 */
package com.valsafen.android.api.verizonmedia.reponses.assetinfo;

public interface BoundaryC7 extends Boundary {
    BoundaryInfo getC7();
}
