/*
 * Exposes one AssetBoundaryInfo through the BoundaryHalftime interface; two instances are equal
 * when their halftime fields hold equal boundary infos or are both null.
 */
package com.valsafen.android.internal.verizonmedia.preplay;

import com.valsafen.android.api.verizonmedia.reponses.assetinfo.BoundaryHalftime;
import com.valsafen.android.api.verizonmedia.reponses.assetinfo.BoundaryInfo;

import java.util.Objects;

public class AssetBoundaryHalftime implements BoundaryHalftime {

    public AssetBoundaryInfo halftime;

    @Override
    public BoundaryInfo getHalftime() {
        return halftime;
    }

    @Override
    public int hashCode() {
        return Objects.hash(halftime);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requiring the same runtime class keeps equality symmetric if a subclass is ever compared
        // with this class.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AssetBoundaryHalftime that = (AssetBoundaryHalftime) obj;
        // Delegates to AssetBoundaryInfo.equals, which compares duration and offset.
        return Objects.equals(this.halftime, that.halftime);
    }

}
