/*
 * Value holder for one ad shown by the YoSpace overlay UI. Gson writes clickThroughUrl under the
 * JSON key clickThrough, and YoSpaceUiBridge.showAds sends lists of these to the page.
 */
package com.valsafen.android.internal.adimpl.yospace;

import com.google.gson.annotations.SerializedName;

public class UiAd {
    public final String type;

    @SerializedName("clickThrough")
    public final String clickThroughUrl;
    public final String imageUrl;
    public final String index;

    public UiAd(String adType, String clickthroughUrl, String imageUrl, String adIndex) {
        this.type = adType;
        this.clickThroughUrl = clickthroughUrl;
        this.imageUrl = imageUrl;
        this.index = adIndex;
    }
}
