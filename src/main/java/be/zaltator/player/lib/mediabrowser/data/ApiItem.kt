/*
 * Models one node of an API item tree and turns it into either a media browser entry or a playback
 * configuration. Nodes with children become browsable entries and leaf nodes become playable ones.
 * A playable node's configuration combines its media URI, the merged analytics context and player
 * actions chosen by audio type.
 */
package be.zaltator.player.lib.mediabrowser.data

import android.net.Uri
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import be.zaltator.mobile.lib.model.Env
import be.zaltator.player.audio.model.AudioConfiguration
import be.zaltator.player.core.MediaUri
import be.zaltator.player.core.MediaUri.Companion.toMediaUri
import be.zaltator.player.core.MetaData
import be.zaltator.player.core.PlayerAction
import be.zaltator.player.core.ProgressConfig

internal data class ApiItem(
    val id: String,
    val title: String? = null,
    val mediaUri: String? = null,
    val subtitle: String? = null,
    val imageIcon: String? = null,
    val imageUrl: String? = null,
    val children: List<ApiItem>? = null,
    val metaData: Map<String, String>? = null,
    val extraData: ExtraData? = null,
    val audioType: AudioType? = null,
    val analytics: Analytics? = null,
) {
    /**
     * Throws if mediaUri is null because of the !!. The caller's context is merged with the
     * analytics context, and analytics keys win on a clash because map plus keeps the right-hand
     * value. For liveRadio the actions are SkipBackward(15), SkipForward(30) and Stop. Any other
     * type, including null, gets Pause, NextTrack and PreviousTrack in place of Stop. Progress is
     * tracked, but playback does not resume from it.
     */
    fun toAudioConfiguration(mediaServicesEnv: Env, context: Map<String, String>): AudioConfiguration {
        return AudioConfiguration(
            mediaUri = mediaUri!!.toMediaUri(),
            context = context + (analytics?.context ?: emptyMap()),
            metaData = MetaData(title, analytics?.title, subtitle, imageUrl),
            env = mediaServicesEnv,
            allowedPlayerActions = listOfNotNull(
                PlayerAction.SkipBackward(15L),
                PlayerAction.SkipForward(30L),
                PlayerAction.Pause.takeIf { audioType != AudioType.liveRadio },
                PlayerAction.Stop.takeIf { audioType == AudioType.liveRadio },
                PlayerAction.NextTrack.takeIf { audioType != AudioType.liveRadio },
                PlayerAction.PreviousTrack.takeIf { audioType != AudioType.liveRadio },
            ),
            progressConfig = ProgressConfig(shouldTrackProgress = true, shouldResumeFromProgress = false),
        )
    }

    /**
     * Only a null children list makes the item playable; an empty list still makes it browsable.
     */
    fun toMediaItem(packageName: String): MediaBrowserCompat.MediaItem {
        return MediaBrowserCompat.MediaItem(
            MediaDescriptionCompat.Builder()
                .setMediaId(id)
                .setTitle(title)
                .setSubtitle(subtitle)
                .also { builder ->
                    imageIcon?.let { builder.setIconUri(it.toDrawableUri(packageName)) }
                    // This runs after the icon step, so an image URL replaces a drawable icon when
                    // both are set.
                    imageUrl?.let { builder.setIconUri(Uri.parse(it)) }
                }
                .setExtras(extraData?.toBundle())
                .build(),
            if (children == null) MediaBrowserCompat.MediaItem.FLAG_PLAYABLE else MediaBrowserCompat.MediaItem.FLAG_BROWSABLE,
        )
    }
}
