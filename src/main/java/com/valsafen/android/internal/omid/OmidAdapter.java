package com.valsafen.android.internal.omid;

import com.valsafen.android.api.ads.Omid;

/**
 * Open Measurement of the ads; no measurement SDK is part of this build.
 */
public class OmidAdapter implements Omid {
}
