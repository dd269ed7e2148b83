/*
 * Carries the metadata and playback details of one media item; every descriptive field may be
 * null, but the target URL list never is.
 */
package be.zaltator.mobile.lib.data

import java.util.Date

data class MediaInfo(
    val channelId: String?,
    val title: String?,
    val shortDescription: String?,
    val posterImageUrl: String?,
    val duration: Int?,
    val aspectRatio: String?,
    val skinType: String?,
    val drm: String?,
    val drmExpired: Date?,
    val targetUrls: List<TargetUrl>
)
