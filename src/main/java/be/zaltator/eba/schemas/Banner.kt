/*
 * Holds banner context fields and turns them into the map for a payload tagged with the banner
 * context schema.
 */
package be.zaltator.eba.schemas

import v6.Payload

data class Banner(
    val title: String,
    val subTitle: String? = null,
    val componentPosition: Int? = null,
    val componentCount: Int? = null,
    val componentName: String? = null,
    val componentId: String? = null,
    val containerId: String? = null,
    val calculationId: String? = null,
    override val schema: String = bannerContextSchema
) : Payload {
    /**
     * Keys are lowercase except calculationId. Null fields stay in the map as null values rather
     * than being dropped.
     */
    override fun toMap(): Map<String, Any?> = mapOf(
        "bannertitle" to title,
        "bannersubtitle" to subTitle,
        "componentposition" to componentPosition,
        "componentcount" to componentCount,
        "componentname" to componentName,
        "componentid" to componentId,
        "containerid" to containerId,
        "calculationId" to calculationId,
    )

    companion object {
        // Default schema URI, which callers can replace through the schema constructor parameter.
        private const val bannerContextSchema = "iglu:be.zaltator/context_banner/jsonschema/1-1-1"
    }
}
