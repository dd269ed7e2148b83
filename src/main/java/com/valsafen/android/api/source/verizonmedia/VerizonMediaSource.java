/*
 * Describes a source resolved through the VerizonMedia integration: one or more asset IDs or an
 * external ID, plus asset type, extra query parameters, a DRM flag and ping settings. Instances
 * come only from the nested Builder, whose constructor picks the identifier kind and whose setters
 * fill the rest before build() hands the builder's fields to the private constructor. The base
 * class gets the same fixed arguments for every instance.
 */
package com.valsafen.android.api.source.verizonmedia;

import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.internal.agama.TypedSourceIntegration;
import com.valsafen.android.internal.util.ParameterMap;

import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

/**
 * Class which encapsulates all supported VerizonMedia source configurations.
 */
@SuppressWarnings("unused")
public class VerizonMediaSource extends TypedSource {

    /**
     * Fixed for the class and not part of equals or hashCode.
     */
    public final TypedSourceIntegration integration = TypedSourceIntegration.VERIZON_MEDIA;


    /**
     * The VerizonMedia Asset ID for the current TypedSource.
     */
    public final String[] assetIds;

    public String[] getAssetIds() {
        return assetIds;
    }

    /**
     * External ID encapsulating all relevant user and content info for the current TypedSource.
     */
    public final VerizonMediaExternalId externalId;

    public VerizonMediaExternalId getExternalId() {
        return externalId;
    }

    /**
     * Additional query parameters for the VerizonMedia API.
     */
    public final ParameterMap parameters;

    public ParameterMap getParameters() {
        return parameters;
    }

    /**
     * The VerizonMedia media type for the current session.
     *
     * Can be either `ASSET`, `CHANNEL` or `EVENT`.
     */
    public final VerizonMediaAssetType assetType;

    public VerizonMediaAssetType getAssetType() {
        return assetType;
    }

    /**
     * Indicates if the TypedSource is protected by DRM.
     */
    public final boolean contentProtected;

    public boolean isContentProtected() {
        return contentProtected;
    }

    /**
     * Configuration object for the VerizonMedia native pinging functionality.
     */
    public final VerizonMediaPingConfiguration ping;

    public VerizonMediaPingConfiguration getPing() {
        return ping;
    }


    /**
     * Arrays and objects are kept as passed, with no copy made here or in the builder, so later
     * changes to the caller's array show through.
     */
    private VerizonMediaSource(String[] assetIds,
                               VerizonMediaExternalId externalId,
                               ParameterMap parameters,
                               VerizonMediaAssetType assetType,
                               boolean contentProtected,
                               VerizonMediaPingConfiguration ping) {
        super("", null, null, null, false, true, null, null, null, null);
        this.assetIds = assetIds;
        this.externalId = externalId;
        this.parameters = parameters;
        this.assetType = assetType;
        this.contentProtected = contentProtected;
        this.ping = ping;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        if (!super.equals(obj)) return false;

        // The getClass check above guarantees this cast succeeds and keeps subclasses from
        // equalling this class.
        VerizonMediaSource that = (VerizonMediaSource) obj;

        if (contentProtected != that.contentProtected) return false;
        // Element-wise comparison: two separately created arrays {"a","b"} are equal, but order
        // matters, so {"b","a"} is not.
        if (!Arrays.equals(assetIds, that.assetIds)) return false;
        if (!Objects.equals(externalId, that.externalId)) return false;
        if (!Objects.equals(parameters, that.parameters)) return false;
        if (!Objects.equals(ping, that.ping)) return false;
        return assetType == that.assetType;
    }


    @Override
    public int hashCode() {
        // Covers every field equals compares except ping; equal sources still hash alike because
        // they share all these values.
        int result = Objects.hash(super.hashCode(), externalId, parameters, assetType, contentProtected);
        // Arrays.hashCode hashes contents, matching the element-wise Arrays.equals above.
        result = 31 * result + Arrays.hashCode(assetIds);
        return result;
    }


    public static class Builder {

        public String[] assetIds;
        public VerizonMediaExternalId externalId;
        public ParameterMap parameters;
        /**
         * Unless changed, a source is an ASSET, not DRM-protected, and pings use both flags off
         * with linear ad data unset.
         */
        public VerizonMediaAssetType assetType = VerizonMediaAssetType.ASSET;
        public boolean contentProtected = false;
        public VerizonMediaPingConfiguration ping = new VerizonMediaPingConfiguration.Builder().build();


        /**
         * Leaves both identifiers null; they can only be filled by assigning the public fields
         * before build().
         */
        public Builder() {
        }

        /**
         * Wraps one ID in a one-element array, so Builder("x") and Builder(new String[]{"x"})
         * build equal sources.
         */
        public Builder(String assetId) {
            this(new String[]{assetId});
        }

        public Builder(String[] assetIds) {
            this.assetIds = assetIds;
        }

        /**
         * External-ID sources keep assetIds null, and the asset-ID constructors keep externalId
         * null.
         */
        public Builder(VerizonMediaExternalId externalId) {
            this.externalId = externalId;
        }


        public Builder assetType(VerizonMediaAssetType assetType) {
            this.assetType = assetType;
            return this;
        }

        public VerizonMediaSource build() {
            return new VerizonMediaSource(assetIds, externalId, parameters, assetType, contentProtected, ping);
        }

        public Builder contentProtected(boolean contentProtected) {
            this.contentProtected = contentProtected;
            return this;
        }

        /**
         * Replaces any earlier parameters with a new ParameterMap built from the given map.
         */
        public Builder parameters(Map<String, String> parameters) {
            this.parameters = new ParameterMap(parameters);
            return this;
        }

        public Builder ping(VerizonMediaPingConfiguration ping) {
            this.ping = ping;
            return this;
        }

    }

}
