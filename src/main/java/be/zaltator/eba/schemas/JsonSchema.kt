/*
 * Pairs any schema string with a caller-supplied map.
 */
package be.zaltator.eba.schemas

import v6.SelfDescribing

class JsonSchema(
    override val schema: String,
    val data: Map<String, Any?>
) : SelfDescribing {
    /**
     * Returns the given map itself, unchanged.
     */
    override fun toMap(): Map<String, Any?> = data
}
