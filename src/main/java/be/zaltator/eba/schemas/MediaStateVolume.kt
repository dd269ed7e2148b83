/*
 * Pairs a volume media-state Iglu schema URI with a payload holding only a timestamp.
 */
package be.zaltator.eba.schemas

import v6.SelfDescribing

data class MediaStateVolume(
    val timestamp: Long = System.currentTimeMillis(),
    override val schema: String = mediaStateVolumeSchema
) : SelfDescribing {

    companion object {
        private const val mediaStateVolumeSchema =
            "iglu:be.zaltator/media_statevolume/jsonschema/1-1-0"
    }

    /**
     * No volume level is sent; the map holds the timestamp alone.
     */
    override fun toMap(): Map<String, Any?> = mapOf("timestamp" to timestamp)
}
