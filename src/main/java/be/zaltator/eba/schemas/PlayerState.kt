/*
 * Snapshot of playback settings sent as a player-state context; toMap copies each field under a
 * flat lowercase key, keeping volume, playSpeed and the flags in their own types.
 */
package be.zaltator.eba.schemas

import v6.SchemaContext

/**
 * Playerstatecontext, (volume,mute,fullscreen,pictureinpicture,chromecast,airplay,subtitles,subtitlessize,transcript,playspeed)
 */
internal data class PlayerState(
    val volume: Int,
    val mute: Boolean,
    val fullscreen: Boolean,
    val pictureInPicture: Boolean,
    val chromecast: Boolean,
    val airplay: Boolean,
    val subtitles: Boolean,
    val subtitlesSize: String?,
    val transcript: Boolean,
    val playSpeed: Float,
    override val schema: String = playerStateContextSchema
) : SchemaContext {

    /**
     * Only subtitlesSize can be null, and it stays as a null entry; nothing is range-checked, so
     * any Int volume or Float playSpeed passes through unchanged.
     */
    override fun toMap(): Map<String, Any?> {
        return mapOf(
            "volume" to volume,
            "mute" to mute,
            "fullscreen" to fullscreen,
            "pictureinpicture" to pictureInPicture,
            "chromecast" to chromecast,
            "airplay" to airplay,
            "subtitles" to subtitles,
            "subtitlessize" to subtitlesSize,
            "transcript" to transcript,
            "playspeed" to playSpeed
        )
    }

    companion object {
        private const val playerStateContextSchema = "iglu:be.zaltator/context_playerstate/jsonschema/1-1-1"
    }
}
