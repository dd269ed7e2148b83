// Stand-in for the Gemius stream SDK (com.gemius.sdk.stream), which no public registry serves.
// Only the members the app calls.
package com.gemius.sdk.stream;

public class EventProgramData {
    Boolean autoPlay;

    public void setAutoPlay(Boolean autoPlay) { this.autoPlay = autoPlay; }
}
