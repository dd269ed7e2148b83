/*
 * Kinds of view obstruction, each convertible to an ObstructionPurpose of the same name.
 */
package ads.api;

import ads.signal.net.ObstructionPurpose;

public enum ObstructionType {

    VIDEO_CONTROLS,

    CLOSE_AD,

    NOT_VISIBLE,

    OTHER;

    /**
     * Maps by constant name through valueOf, so each value here needs an ObstructionPurpose
     * constant with an identical name, or valueOf throws IllegalArgumentException.
     */
    public ObstructionPurpose toFriendlyObstruction() {
        return ObstructionPurpose.valueOf(name());
    }
}
