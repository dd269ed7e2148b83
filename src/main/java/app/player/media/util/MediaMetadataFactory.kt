/*
 * Builds media session metadata from media info, letting non-empty values from the optional
 * MetaData override it.
 */
package app.player.media.util

import android.support.v4.media.MediaMetadataCompat
import be.zaltator.mobile.lib.data.MediaInfo
import be.zaltator.player.core.MetaData

fun buildMetadata(mediaInfo: MediaInfo, data: MetaData?): MediaMetadataCompat {

    return MediaMetadataCompat.Builder().apply {

        // An empty override falls back to the media info title, but a null override or null data
        // leaves the title null. So "" gives mediaInfo.title, while null gives no title at all.
        val title = data?.title?.let { if (it.isEmpty()) mediaInfo.title else it}

        this.putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)

        // The duration is stored unchanged, in the milliseconds that the time helpers elsewhere
        // divide by 1000.
        mediaInfo.duration?.let {
            this.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, it.toLong())
        }

        this.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, title)

        val subTitle = data?.subtitle?.let { if (it.isEmpty()) mediaInfo.shortDescription else it}

        // Unlike the title and icon, a missing subtitle is stored as an empty string.
        this.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, subTitle ?: "")

        val icon = data?.image?.let { if (it.isEmpty()) mediaInfo.posterImageUrl else it }
        this.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, icon)
        putLong(MediaMetadataCompat.METADATA_KEY_DOWNLOAD_STATUS, 0)

    }.build()
}
