/*
 * Read-only timing and pod placement of an ad: duration cap, offset, counts and position.
 */
package ads.api;

public interface AdTimingInfo {
    double getMaxDuration();

    int getAdCount();

    double getTimeOffset();

    int getAdPodCount();

    int getAdPosition();
}
