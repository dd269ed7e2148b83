// Stand-in for the Yospace Android SDK (com.yospace), which no public registry serves.
package com.yospace.android.hls.analytic;

import com.yospace.android.hls.analytic.advert.AdBreak;
import com.yospace.android.hls.analytic.advert.Advert;
import com.yospace.android.xml.VastPayload;
import com.yospace.android.xml.VmapPayload;

public interface AnalyticEventListener {
    void onAdvertBreakStart(AdBreak adBreak);
    void onAdvertBreakEnd(AdBreak adBreak);
    void onAdvertStart(Advert advert);
    void onAdvertEnd(Advert advert);
    void onTimelineUpdateReceived(VmapPayload vmapPayload);
    void onTrackingUrlCalled(Advert advert, String trackingEvent, String url);
    void onVastReceived(VastPayload vastPayload);
}
