/*
 * Represents a banner impression as a payload carrying only a timestamp in milliseconds, which
 * defaults to construction time.
 */
package be.zaltator.eba.schemas

import v6.Payload

data class BannerImpression(
    val timestamp: Long = System.currentTimeMillis(),
    override val schema: String = bannerImpressionSchema
) : Payload {
    override fun toMap(): Map<String, Any> = mapOf(
        "timestamp" to timestamp
    )

    companion object {
        private const val bannerImpressionSchema = "iglu:be.zaltator/banner_impression/jsonschema/1-1-0"
    }
}
