package be.zaltator.eba.schemas

import v6.SelfDescribing

 /**
 * Unstructured event context.
 *
 * @name = listelement
 * @param schema The schema for the entity. This should uniquely describe the entity.
 */

data class ListElement(
    val title : String,
    val position : Int,
    val count :Int,
    val subtitle : String? = null,
    override val schema: String = listElementContextSchema
) : SelfDescribing {
    /**
     * The subtitle is null when not given, so this map allows null values, unlike the event maps.
     */
    override fun toMap(): MutableMap<String, Any?> {
        return mutableMapOf(
            "listelementtitle" to title,
            "listelementposition" to position,
            "listelementcount" to count,
            "listelementsubtitle" to subtitle
        )
    }

    companion object {
        /**
         * Every instance gets this default unless another schema is passed to the constructor.
         */
        private const val listElementContextSchema : String = "iglu:be.zaltator/context_listelement/jsonschema/1-1-0"
    }
}
