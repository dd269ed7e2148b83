/*
 * Records a link click as a self-describing event whose only field is a millisecond timestamp.
 */
package be.zaltator.eba.schemas

import v6.SelfDescribing

data class LinkClick(
    val timestamp: Long = System.currentTimeMillis(),
    override val schema: String = linkClickSchema
) : SelfDescribing {
    override fun toMap(): Map<String, Any?> = mapOf(Pair("timestamp", timestamp))

    companion object {
        private const val linkClickSchema = "iglu:be.zaltator/link_click/jsonschema/1-1-0"
    }
}
