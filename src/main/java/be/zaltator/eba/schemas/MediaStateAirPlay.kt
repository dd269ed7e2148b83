/*
 * Records an AirPlay state event with a timestamp that defaults to construction-time milliseconds.
 */
package be.zaltator.eba.schemas

import v6.SelfDescribing

data class MediaStateAirPlay(
    val timestamp: Long = System.currentTimeMillis(),
    override val schema: String = mediaStateAirPlaySchema
): SelfDescribing {
    companion object {
        private const val mediaStateAirPlaySchema = "iglu:be.zaltator/media_stateairplay/jsonschema/1-1-0"
    }

    /**
     * Schema is left out; only timestamp is mapped.
     */
    override fun toMap(): Map<String, Any?> {
        return mapOf("timestamp" to timestamp)
    }
}
