/*
 * Four ad failure categories, each carrying a fixed human-readable message that toString returns
 * in place of the constant name.
 */
package ads.core;

import androidx.annotation.RecentlyNonNull;

public enum AdErrorCode {
    @RecentlyNonNull INVALID_REQUEST("Invalid Ad request."),
    @RecentlyNonNull NO_FILL("Ad request successful, but no ad returned due to lack of ad inventory."),
    @RecentlyNonNull NETWORK_ERROR("A network error occurred."),
    @RecentlyNonNull INTERNAL_ERROR("There was an internal error.");

    public final String message;

    AdErrorCode(String message) {
        this.message = message;
    }

    /**
     * Returning the message means string concatenation and logging show the text; NO_FILL, for
     * example, prints its inventory sentence rather than "NO_FILL", so name() is needed for the
     * identifier.
     */
    @Override
    @RecentlyNonNull
    public String toString() {
        return message;
    }
}
