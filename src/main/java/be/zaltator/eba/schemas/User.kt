/*
 * Describes a user by optional identifiers and a profile type as a schema entity whose toMap uses
 * lowercase keys.
 */
package be.zaltator.eba.schemas

import v6.SchemaEntity

/**
 * User schema
 */
data class User(
    val marketingId: String? = null,
    val profileType: ProfileType? = null,
    val ecId: String? = null,
    val crossAppId: String? = null,
    override val schema: String = userContextSchema
): SchemaEntity {

    /**
     * Null fields are kept as null entries, and profileType is written through its name property.
     */
    override fun toMap(): Map<String, Any?> {
        return mapOf(
            "marketingid" to marketingId,
            "profiletype" to profileType?.name,
            "ecid" to ecId,
            "crossappid" to crossAppId
        )
    }

    companion object {
        private const val userContextSchema = "iglu:be.zaltator/context_user/jsonschema/1-1-0"
    }
}
