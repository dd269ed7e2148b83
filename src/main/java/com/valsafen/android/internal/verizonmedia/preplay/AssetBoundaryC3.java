/*
 * Holds one AssetBoundaryInfo in a public field and returns it through the BoundaryC3 interface;
 * equals and hashCode depend only on that field.
 */
package com.valsafen.android.internal.verizonmedia.preplay;

import com.valsafen.android.api.verizonmedia.reponses.assetinfo.BoundaryC3;
import com.valsafen.android.api.verizonmedia.reponses.assetinfo.BoundaryInfo;

import java.util.Objects;

public class AssetBoundaryC3 implements BoundaryC3 {

    public AssetBoundaryInfo c3;

    @Override
    public BoundaryInfo getC3() {
        return c3;
    }

    @Override
    public int hashCode() {
        return Objects.hash(c3);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals an instance of this class.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AssetBoundaryC3 that = (AssetBoundaryC3) obj;
        // Objects.equals delegates to AssetBoundaryInfo.equals and treats two null fields as
        // equal.
        return Objects.equals(this.c3, that.c3);
    }

}
