/*
 * Each constant keeps its cue string in type, and fromString maps a string back, with TEXT as the
 * fallback.
 */
package com.valsafen.android.internal.exoplayer.texttrack;

/**
 * The element a TTML cue stands for ("ttmlType" of a cue).
 */
public enum TtmlType {
    TEXT("text"),
    IMAGE("image");

    public final String type;

    TtmlType(String type) {
        this.type = type;
    }

    /**
     * The type named {@code type}; TEXT when the name is unknown.
     */
    public static TtmlType fromString(String type) {
        for (TtmlType value : values()) {
            if (value.type.equals(type)) {
                return value;
            }
        }
        // Null also ends here, since equals(null) is false.
        return TEXT;
    }
}
