package be.zaltator.eba.schemas

import v6.e_2

/**
 * The timestamp defaults to construction time; only that field appears in toMap.
 */
data class MediaStateAirPlay(
    val timestamp: Long = System.currentTimeMillis(),
    override val schema: String = mediaStateAirPlaySchema
): e_2 {
    companion object {
        private const val mediaStateAirPlaySchema = "iglu:be.zaltator/media_stateairplay/jsonschema/1-1-0"
    }

    override fun toMap(): Map<String, Any?> {
        return mapOf("timestamp" to timestamp)
    }
}
