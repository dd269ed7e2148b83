/*
 * Pairs a Chromecast media-state Iglu schema URI with a one-entry payload.
 */
package be.zaltator.eba.schemas

import v6.SelfDescribing

data class MediaStateChromecast(
    val timestamp: Long = System.currentTimeMillis(),
    override val schema: String = mediaStateChromecastSchema
) : SelfDescribing {

    companion object {
        private const val mediaStateChromecastSchema =
            "iglu:be.zaltator/media_statechromecast/jsonschema/1-1-0"
    }

    /**
     * The schema stays out of the map, and the timestamp is in epoch milliseconds, taken when the
     * object is constructed.
     */
    override fun toMap(): Map<String, Any?> = mapOf("timestamp" to timestamp)
}
