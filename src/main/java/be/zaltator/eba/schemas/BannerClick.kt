/*
 * Represents a banner click as a payload with one millisecond timestamp, which defaults to the
 * time of construction.
 */
package be.zaltator.eba.schemas

import v6.Payload

data class BannerClick(
    val timestamp: Long = System.currentTimeMillis(),
    override val schema: String = bannerClickSchema
) : Payload {
    /**
     * The schema is not placed in the map.
     */
    override fun toMap(): Map<String, Any> = mapOf(
        "timestamp" to timestamp
    )

    companion object {
        private const val bannerClickSchema = "iglu:be.zaltator/banner_click/jsonschema/1-1-0"
    }
}
