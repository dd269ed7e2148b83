/*
 * Holds one source and all its options in final fields. replaceSource copies a source with a new
 * URL. equals and hashCode use all ten fields, so two sources with the same options match. The
 * Builder sets only src, type and DRM, and leaves the rest null or false.
 */
package com.valsafen.android.api.source;

import com.valsafen.android.api.source.drm.DRMConfiguration;
import com.valsafen.android.api.source.ssai.SsaiDescription;

import java.util.Map;
import java.util.Objects;

/**
 * One source of a {@link SourceDescription}: its URL, type, DRM and SSAI configuration. Written
 * to the page with Gson, so the field names are the names the page reads.
 */
public class TypedSource {

    public final String src;
    public final SourceType type;
    public final DRMConfiguration contentProtection;
    public final SsaiDescription ssai;
    public final boolean hlsDateRange;
    public final boolean crossOrigin;
    /**
     * A boxed Double, so it can be null, which is how the Builder and the
     * SourceDescription(String) constructor leave it.
     */
    public final Double liveOffset;
    public final String timeServer;
    /**
     * The map is stored as passed and not copied, so later changes to the caller's map show
     * through here.
     */
    public final Map<String, String> headers;
    public final String label;

    public TypedSource(String src, SourceType type, DRMConfiguration contentProtection, SsaiDescription ssai,
                       boolean hlsDateRange, boolean crossOrigin, Double liveOffset, String timeServer,
                       Map<String, String> headers, String label) {
        this.src = src;
        this.type = type;
        this.contentProtection = contentProtection;
        this.ssai = ssai;
        this.hlsDateRange = hlsDateRange;
        this.crossOrigin = crossOrigin;
        this.liveOffset = liveOffset;
        this.timeServer = timeServer;
        this.headers = headers;
        this.label = label;
    }

    public String getSrc() {
        return src;
    }

    public SourceType getType() {
        return type;
    }

    public SsaiDescription getSsai() {
        return ssai;
    }

    /**
     * A copy of {@code source} that plays {@code src} instead.
     */
    public static TypedSource replaceSource(TypedSource source, String src) {
        // Every field except src is carried over by reference, including the headers map and the
        // DRM configuration.
        return new TypedSource( src,  source.type,  source.contentProtection,  source.ssai,  source.hlsDateRange,  source.crossOrigin,  source.liveOffset,  source.timeServer,  source.headers,  source.label);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TypedSource that = (TypedSource) o;
        // The primitive flags and the enum are compared with ==, and the rest with Objects.equals,
        // which counts two nulls as equal. DRMConfiguration does not override equals, so two
        // separate configurations with the same license servers make the sources unequal.
        return hlsDateRange == that.hlsDateRange && crossOrigin == that.crossOrigin
                && Objects.equals(src, that.src) && type == that.type
                && Objects.equals(contentProtection, that.contentProtection) && Objects.equals(ssai, that.ssai)
                && Objects.equals(liveOffset, that.liveOffset) && Objects.equals(timeServer, that.timeServer)
                && Objects.equals(headers, that.headers) && Objects.equals(label, that.label);
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields that equals compares, so equal sources get equal hashes, as
        // HashMap and HashSet require.
        return Objects.hash(src, type, contentProtection, ssai, hlsDateRange, crossOrigin, liveOffset, timeServer,
                headers, label);
    }

    public static class Builder {
        public final String src;
        public SourceType type;
        public DRMConfiguration drm;

        private Builder(String src) {
            this.src = src;
        }

        public static Builder typedSource(String src) {
            return new Builder( src);
        }

        public Builder type(SourceType type) {
            this.type = type;
            return this;
        }

        public Builder drm(DRMConfiguration drm) {
            this.drm = drm;
            return this;
        }

        /**
         * Only src, type and drm come from the builder; ssai, liveOffset, timeServer, headers and
         * label are null, and both flags are false.
         */
        public TypedSource build() {
            return new TypedSource( src,  type,  drm,  null,  false,  false,  null,  null,  null,  null);
        }
    }
}
