package com.valsafen.android.api.source.verizonmedia;

import java.util.Arrays;
import java.util.Objects;

/**
 * Class containing all the required data to specify an External ID for the VerizonMedia API.
 */
@SuppressWarnings("unused")
public class VerizonMediaExternalId {

    /**
     * The User ID of the account the External ID belongs to.
     */
    public final String userId;

    public String getUserId() {
        return userId;
    }

    /**
     * An array containing all the provided External IDs.
     */
    public final String[] externalId;

    public String[] getExternalId() {
        return externalId;
    }


    /**
     * Wraps the single ID in a one-element array, so both constructors end up with the same field
     * shape.
     */
    public VerizonMediaExternalId(String userId, String externalId) {
        this(userId, new String[]{externalId});
    }

    /**
     * The array is stored as passed; later changes to it by the caller show through this object.
     */
    public VerizonMediaExternalId(String userId, String[] externalId) {
        this.userId = userId;
        this.externalId = externalId;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        VerizonMediaExternalId that = (VerizonMediaExternalId) obj;

        // Arrays.equals compares contents, so two instances with separate but equal ID arrays are
        // equal.
        return Objects.equals(userId, that.userId) && Arrays.equals(externalId, that.externalId);
    }


    @Override
    public int hashCode() {
        int result = Objects.hash(userId);
        // Uses Arrays.hashCode to match the content-based comparison in equals.
        result = 31 * result + Arrays.hashCode(externalId);
        return result;
    }

}
