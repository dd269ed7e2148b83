/*
 * Gives every analytics payload a schema and a map of its fields; the three type aliases are only
 * other names for this interface, so any implementation fits wherever one of them is asked for.
 */
package v6

/**
 * A self-describing analytics payload: its Iglu schema URI and the data that goes with it.
 * Events, contexts and entities all have this one shape.
 */
interface SelfDescribing {
    val schema: String
    fun toMap(): Map<String, Any?>
}

typealias Payload = SelfDescribing
typealias SchemaContext = SelfDescribing
typealias SchemaEntity = SelfDescribing
