// Stand-in for the Gemius stream SDK (com.gemius.sdk.stream), which no public registry serves.
// Only the members the app calls.
package com.gemius.sdk.stream;

public class EventAdData {
    Boolean autoPlay;
    Integer adPosition;
    Integer breakSize;

    public void setAutoPlay(Boolean autoPlay) { this.autoPlay = autoPlay; }
    public void setAdPosition(Integer adPosition) { this.adPosition = adPosition; }
    public void setBreakSize(Integer breakSize) { this.breakSize = breakSize; }
}
