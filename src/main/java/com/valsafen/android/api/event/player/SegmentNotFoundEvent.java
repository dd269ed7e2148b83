/*
 * Segment not found event with the error text, the segment start time and the retry count.
 */
package com.valsafen.android.api.event.player;

public interface SegmentNotFoundEvent extends PlayerEvent<SegmentNotFoundEvent> {
    String getError();
    double getSegmentStartTime();
    int getRetryCount();
}
