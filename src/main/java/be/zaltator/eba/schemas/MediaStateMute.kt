/*
 * Pairs a mute media-state Iglu schema URI with a one-entry payload.
 */
package be.zaltator.eba.schemas

import v6.SelfDescribing

data class MediaStateMute(
    val timestamp: Long = System.currentTimeMillis(),
    override val schema: String = mediaStateMuteSchema
) : SelfDescribing {

    companion object {
        private const val mediaStateMuteSchema =
            "iglu:be.zaltator/media_statemute/jsonschema/1-1-0"
    }

    /**
     * A copy() keeps the original timestamp unless a new one is passed.
     */
    override fun toMap(): Map<String, Any?> = mapOf("timestamp" to timestamp)
}
