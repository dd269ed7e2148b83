/*
 * Immutable wrapper around the Google Mobile Ads AdSize that offers standard sizes as named
 * constants. Width, height, equality, hash code and string form all delegate to the wrapped
 * AdSize, so two wrappers compare equal exactly when their AdSize values do and hash alike.
 */
package ads.core;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.ads.AdSize;

@Deprecated
public final class AdSizeWrapper {

    /**
     * FLUID passes the negative pair -1 and -2 straight to AdSize as width and height instead of
     * pixel dimensions.
     */
    public static final @RecentlyNonNull AdSizeWrapper FLUID = new AdSizeWrapper(-1, -2, "mb");

    public static final @RecentlyNonNull AdSizeWrapper BANNER = new AdSizeWrapper(320, 50, "mb");

    public static final @RecentlyNonNull AdSizeWrapper MEDIUM_RECTANGLE = new AdSizeWrapper(300, 250, "as");

    public static final @RecentlyNonNull AdSizeWrapper FULL_BANNER = new AdSizeWrapper(468, 60, "as");

    public static final @RecentlyNonNull AdSizeWrapper LEADERBOARD = new AdSizeWrapper(728, 90, "as");

    public static final @RecentlyNonNull AdSizeWrapper WIDE_SKYSCRAPER = new AdSizeWrapper(160, 600, "as");

    public final AdSize adSize;

    public AdSizeWrapper(int width, int height, String baseUrl) {
        this(new AdSize(width, height));
    }

    public AdSizeWrapper(@RecentlyNonNull AdSize adSize) {
        this.adSize = adSize;
    }

    public int getHeight() {
        return adSize.getHeight();
    }

    public int getWidth() {
        return adSize.getWidth();
    }

    /**
     * A null or non-AdSizeWrapper argument fails the instanceof test and returns false, despite
     * the non-null annotation.
     */
    @Override
    public boolean equals(@RecentlyNonNull Object other) {
        if (!(other instanceof AdSizeWrapper)) {
            return false;
        }
        AdSizeWrapper adSizeWrapper = (AdSizeWrapper) other;
        return adSize.equals(adSizeWrapper.adSize);
    }

    @Override
    public int hashCode() {
        return adSize.hashCode();
    }

    @Override
    public @RecentlyNonNull String toString() {
        return adSize.toString();
    }
}
