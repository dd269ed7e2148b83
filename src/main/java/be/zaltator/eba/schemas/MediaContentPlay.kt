/*
 * Models a content-play event as a self-describing record whose payload is just a timestamp.
 */
package be.zaltator.eba.schemas

import v6.SelfDescribing

data class MediaContentPlay(
    val timestamp: Long = System.currentTimeMillis(),
    override val schema: String = mediaContentPlaySchema,
) : SelfDescribing {
    companion object {
        private const val mediaContentPlaySchema = "iglu:be.zaltator/media_contentplay/jsonschema/1-1-0"
    }

    /**
     * The map's only entry is the timestamp; the schema reaches callers through its own property.
     */
    override fun toMap(): Map<String, Any?> =
        mapOf(
            "timestamp" to timestamp
        )
}
