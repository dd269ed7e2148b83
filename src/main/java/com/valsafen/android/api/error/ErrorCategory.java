package com.valsafen.android.api.error;

/**
 * The area an error code belongs to; the thousands of the code tell it.
 */
public enum ErrorCategory {
    CONFIGURATION(1),
    LICENSE(2),
    SOURCE(3),
    MANIFEST(4),
    MEDIA(5),
    NETWORK(6),
    CONTENT_PROTECTION(7),
    SUBTITLE(8);

    public final int id;

    ErrorCategory(int id) {
        this.id = id;
    }

    /**
     * Integer division derives the category: MEDIA_DECODE_ERROR has id 5001, 5001 / 1000 = 5,
     * which is MEDIA. A null code throws NullPointerException, and a code whose thousands match no
     * category gives null.
     */
    public static ErrorCategory fromCode(ErrorCode code) {
        for (ErrorCategory category : values()) {
            if (category.id == code.id / 1000) {
                return category;
            }
        }
        return null;
    }
}
