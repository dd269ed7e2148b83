/*
 * Both availability overloads answer SUCCESS whatever the context, so every caller sees Play
 * Services as present.
 */
package com.solletec.vrt.and.testing

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Robolectric has no Play Services: this shadow reports them installed, so the app's Play Services
 * gate lets the run go on. Use with @Config(shadows = [...], instrumentedPackages = ["com.google.android.gms.common"]).
 */
@Implements(GoogleApiAvailability::class)
class ShadowPlayServicesAvailable {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS

    /**
     * minApkVersion is ignored, so even an unmet version requirement reports success.
     */
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context, minApkVersion: Int): Int = ConnectionResult.SUCCESS
}
