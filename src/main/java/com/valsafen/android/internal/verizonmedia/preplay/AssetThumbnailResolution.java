/*
 * Holds one thumbnail resolution record, made of two primitive ints, a nullable Integer width and
 * height, and a prefix string, all set through public fields and read back through the
 * ThumbnailResolution getters.
 */
package com.valsafen.android.internal.verizonmedia.preplay;

import com.valsafen.android.api.verizonmedia.reponses.assetinfo.ThumbnailResolution;

import java.util.Objects;

public class AssetThumbnailResolution implements ThumbnailResolution {

    public int bw;
    public int bh;
    /**
     * Declared as Integer rather than int, so width and height may be null; the getters return
     * that null as is, and unboxing it into an int throws NullPointerException.
     */
    public Integer width;
    public Integer height;
    public String prefix;

    @Override
    public int getBw() { return bw; }

    @Override
    public int getBh() { return bh; }

    @Override
    public Integer getWidth() { return width; }

    @Override
    public Integer getHeight() { return height; }

    @Override
    public String getPrefix() { return prefix; }

    @Override
    public int hashCode() {
        return Objects.hash(width, height, prefix, bw, bh);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AssetThumbnailResolution that = (AssetThumbnailResolution) obj;
        // bw and bh are primitives compared with ==, while the nullable fields go through
        // Objects.equals, so two null widths count as equal.
        return bw == that.bw &&
                bh == that.bh &&
                Objects.equals(this.width, that.width) &&
                Objects.equals(this.height, that.height) &&
                Objects.equals(this.prefix, that.prefix);
    }

}
