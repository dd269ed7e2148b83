/*
 * Carries a duration and an offset as plain doubles, returned by the BoundaryInfo getters and
 * compared as the value inside each boundary wrapper class.
 */
package com.valsafen.android.internal.verizonmedia.preplay;

import com.valsafen.android.api.verizonmedia.reponses.assetinfo.BoundaryInfo;

import java.util.Objects;

public class AssetBoundaryInfo implements BoundaryInfo {

    public double duration;
    public double offset;

    @Override
    public double getDuration() { return duration; }

    @Override
    public double getOffset() { return offset; }

    @Override
    public int hashCode() {
        return Objects.hash(duration, offset);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AssetBoundaryInfo that = (AssetBoundaryInfo) obj;
        // Objects.equals boxes each double and uses Double.equals, so NaN matches NaN while 0.0
        // and -0.0 differ; this agrees with the Double hash codes that Objects.hash combines.
        return Objects.equals(this.duration, that.duration) && Objects.equals(this.offset, that.offset);
    }

}
