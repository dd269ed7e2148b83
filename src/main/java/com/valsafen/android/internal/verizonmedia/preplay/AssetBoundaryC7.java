/*
 * Wraps a single AssetBoundaryInfo behind the BoundaryC7 getter, with equality and hashing defined
 * solely by that wrapped value.
 */
package com.valsafen.android.internal.verizonmedia.preplay;

import com.valsafen.android.api.verizonmedia.reponses.assetinfo.BoundaryC7;
import com.valsafen.android.api.verizonmedia.reponses.assetinfo.BoundaryInfo;

import java.util.Objects;

public class AssetBoundaryC7 implements BoundaryC7 {

    public AssetBoundaryInfo c7;

    @Override
    public BoundaryInfo getC7() {
        return c7;
    }

    @Override
    public int hashCode() {
        return Objects.hash(c7);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact-class check keeps subclasses from comparing equal, and the null test comes
        // first so getClass is never called on null.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AssetBoundaryC7 that = (AssetBoundaryC7) obj;
        // Two wrappers with null c7 fields compare equal, and both hash alike through
        // Objects.hash.
        return Objects.equals(this.c7, that.c7);
    }

}
