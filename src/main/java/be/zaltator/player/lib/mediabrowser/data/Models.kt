/*
 * Builds an android.resource URI that names a drawable by this string in the given package.
 */
package be.zaltator.player.lib.mediabrowser.data

import android.net.Uri

internal fun String.toDrawableUri(packageName: String): Uri {
    return Uri.parse("android.resource://$packageName/drawable/$this")
}
