/*
 * Each constant carries a numeric id. fromId searches linearly and returns null for an unknown id:
 * fromId(4001) gives MANIFEST_PARSE_ERROR, while fromId(9000) gives null.
 */
package com.valsafen.android.api.error;

/**
 * The code of a player error, as the page sends it ("code").
 */
public enum ErrorCode {
    /**
     * The ids are grouped in blocks of a thousand so ErrorCategory.fromCode can derive each
     * category. A new code must stay inside its category's block, or it maps to another category
     * or to null.
     */
    CONFIGURATION_ERROR(1000),
    LICENSE_ERROR(2000),
    LICENSE_INVALID_DOMAIN(2001),
    SOURCE_INVALID(3000),
    SOURCE_NOT_SUPPORTED(3001),
    MANIFEST_LOAD_ERROR(4000),
    MANIFEST_PARSE_ERROR(4001),
    MEDIA_LOAD_ERROR(5000),
    MEDIA_DECODE_ERROR(5001),
    MEDIA_NOT_SUPPORTED(5002),
    NETWORK_TIMEOUT(6000),
    CONTENT_PROTECTION_ERROR(7000),
    CONTENT_PROTECTION_NOT_SUPPORTED(7001),
    CONTENT_PROTECTION_INITIALIZATION_INVALID(7002),
    SUBTITLE_LOAD_ERROR(8000),
    SUBTITLE_PARSE_ERROR(8001);

    public final int id;

    ErrorCode(int id) {
        this.id = id;
    }

    public static ErrorCode fromId(int id) {
        for (ErrorCode code : values()) {
            if (code.id == id) {
                return code;
            }
        }
        return null;
    }
}
