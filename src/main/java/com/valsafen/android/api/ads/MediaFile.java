/*
 * One rendition of an ad: delivery, resource location, type and dimensions.
 */
package com.valsafen.android.api.ads;

public interface MediaFile {
    String getDelivery();
    String getResourceURI();
    String getType();
    int getHeight();
    int getWidth();
}
