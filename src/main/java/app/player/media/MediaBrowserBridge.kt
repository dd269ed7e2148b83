/*
 * Defines what a media browser service delegates to. This covers the browse root, asynchronous
 * loading of a media id into an optional id and configuration pair, filling a child list through
 * the service's Result, and direct lookups of a configuration or a playlist.
 */
package app.player.media

import android.os.Bundle
import be.zaltator.player.audio.model.AudioConfiguration
import be.zaltator.player.audio.model.Playlist
import android.support.v4.media.MediaBrowserCompat
import androidx.media.MediaBrowserServiceCompat

interface MediaBrowserBridge {

    fun getRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): MediaBrowserServiceCompat.BrowserRoot?

    fun loadAudioConfiguration(
        mediaId: String,
        callback: (Pair<String, AudioConfiguration>?) -> Unit
    )

    fun loadChildren(
        parentId: String,
        result: MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>>
    )

    fun getAudioConfiguration(id: String): AudioConfiguration?

    fun getPlaylist(mediaId: String): Playlist?

}
