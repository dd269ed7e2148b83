/*
 * Holds an audio configuration together with its media info, which may be absent.
 */
package app.player.media

import be.zaltator.mobile.lib.data.MediaInfo
import be.zaltator.player.audio.model.AudioConfiguration

data class MediaItemTag(
    val audioConfiguration:AudioConfiguration,
    val mediaInfo:MediaInfo?
)
