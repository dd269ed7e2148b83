/*
 * Sends a configuration's media id, together with the configuration itself in a bundle under a
 * fixed extra key, to the transport controls. The play flag picks playFromMediaId over
 * prepareFromMediaId.
 */
package app.player.media

import android.support.v4.media.session.MediaControllerCompat
import androidx.core.os.bundleOf
import be.zaltator.player.audio.model.AudioConfiguration

fun MediaControllerCompat.TransportControls.prepareOrPlayFromAudioConfig(
    configuration: AudioConfiguration,
    play: Boolean
) = with(bundleOf("be.zaltator.audio.service.extra.AudioConfig" to configuration)) {
    if (play) {
        playFromMediaId(configuration.mediaUri.id, this)
    }
    else {
        prepareFromMediaId(configuration.mediaUri.id, this)
    }
}
