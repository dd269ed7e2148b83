/*
 * Packs quality-of-experience measurements into a self-describing context record under a fixed
 * schema identifier. toMap flattens them into a map keyed by lowercase names, and the two
 * enum-like values are reduced to their ebaName strings.
 */
package be.zaltator.eba.schemas

import v6.SelfDescribing

/**
 * No measurement has a default, so each one must be passed, even when it is null.
 */
data class MediaQoe(
    val videoQuality: Int?,
    val audioQuality: Int?,
    val droppedFrames: Int?,
    val bandwidthEstimate: Int?,
    val videoBufferedSegments: Int?,
    val audioBufferedSegments: Int?,
    val videoCodec: String?,
    val audioCodec: String?,
    val streamingProtocol: StreamingProtocol?,
    val cdn: Cdn?,
    override val schema: String = mediaQoeContextSchema,
) : SelfDescribing {
    companion object {
        private const val mediaQoeContextSchema = "iglu:be.zaltator/context_mediaqoe/jsonschema/1-1-1"
    }

    /**
     * Every key is always present. A null measurement yields a null value rather than a missing
     * key, and the safe calls turn a null protocol or CDN into null instead of failing.
     */
    override fun toMap(): Map<String, Any?> =
        mapOf(
            "videoquality" to videoQuality,
            "audioquality" to audioQuality,
            "droppedframes" to droppedFrames,
            "bandwidthestimate" to bandwidthEstimate,
            "videobufferedsegments" to videoBufferedSegments,
            "audiobufferedsegments" to audioBufferedSegments,
            "videocodec" to videoCodec,
            "audiocodec" to audioCodec,
            "streamingprotocol" to streamingProtocol?.ebaName,
            "cdn" to cdn?.ebaName
        )
}
