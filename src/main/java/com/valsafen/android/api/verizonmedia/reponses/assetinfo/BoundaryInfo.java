/*
 * A boundary's offset and duration, both as doubles.
 */
package com.valsafen.android.api.verizonmedia.reponses.assetinfo;

public interface BoundaryInfo {
    double getDuration();
    double getOffset();
}
