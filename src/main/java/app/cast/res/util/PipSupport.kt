/*
 * Checks picture-in-picture support from the running SDK level. PIP needs API 24 (N) plus the
 * device feature. PictureInPictureParams needs only API 26 (O).
 */
package app.cast.res.util

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build

/**
 * Whether the device offers picture-in-picture, and whether it takes PictureInPictureParams.
 */
object PipSupport {

    fun isPipAvailable(activity: Activity): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                activity.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)

    fun supportsPipParams(activity: Activity): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
