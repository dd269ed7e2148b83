/*
 * Converts a MediaInfo into a player SDK SourceDescription. Each target URL, ordered by
 * TargetUrl.typeComparator, becomes a TypedSource that carries a source type and the media's DRM
 * settings. The ad description and the poster are then added. allowAds decides whether the ad is
 * attached at all.
 */
package app.source

import be.zaltator.mobile.lib.data.MediaInfo
import be.zaltator.mobile.lib.data.TargetUrl
import be.zaltator.player.core.MetaData
import be.zaltator.player.lib.model.Ad
import com.valsafen.android.api.source.SourceDescription
import com.valsafen.android.api.source.SourceType
import com.valsafen.android.api.source.TypedSource
import com.valsafen.android.api.source.drm.KeySystemConfiguration
import com.valsafen.android.api.source.drm.preintegration.VudrmDRMConfiguration

/*
 * Maps common data classes to ValsaFen Sdk objects
 *
 * @see MediaInfo
 * @see SourceDescription
 */

fun MediaInfo.allowAds(): Boolean {
    // The local copy lets the nullable property smart-cast. For example, null, 0 and 30000 allow
    // ads, while 15000 does not.
    val duration = this.duration
    return duration == null || // Stream without duration
            duration == 0 ||
            duration >= 30_000        // Stream with a duration of at least 30 sec
}

fun MediaInfo.toSourceDescription(
        data: MetaData?,
        ad: Ad?,
        packageName: String): SourceDescription {
    val sources = targetUrls
            .sortedWith(TargetUrl.typeComparator)
            .map { it.toTypedSource(drm) }
    return SourceDescription.Builder.sourceDescription(*sources.toTypedArray())
            .apply {
                // When ads are not allowed, ads() is never called. When they are allowed but ad is
                // null, null is passed.
                if (allowAds())
                    ads(ad?.let { toAdDescription(it, packageName) })
            }
            .apply { (data?.image ?: posterImageUrl)?.let { poster(it) } }
            .build()
}

/**
 * Any other value yields null, so no type is set on the source.
 */
fun String.toSourceType(): SourceType? {
    return when (this) {
        "hls" -> SourceType.HLS
        "mpeg_dash" -> SourceType.DASH
        else -> null
    }
}

fun TargetUrl.toTypedSource(drm: String?): TypedSource {
    return TypedSource.Builder.typedSource(url)
            .apply {
                this@toTypedSource.type.value.toSourceType()?.let { type(it) }
            }
            .apply {
                // When drm is present, every source of the media gets the same DRM settings, with
                // both Widevine and PlayReady license servers.
                drm?.let {
                    drm(VudrmDRMConfiguration.Builder.vudrmDrm(drm)
                            .widevine(KeySystemConfiguration("https://widevine-proxy.drm.technology/proxy"))
                            .playready(KeySystemConfiguration("https://playready-license.drm.technology/rightsmanager.asmx"))
                            .build())
                }
            }
            .build()
}
