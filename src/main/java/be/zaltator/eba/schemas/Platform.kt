/*
 * Describes the platform an event comes from as a schema context: the constructor takes platform
 * type, vendor, technology, environment, touchpoint brand and settings, and toMap flattens them
 * under lowercase keys, alongside the schema identifier held in schema.
 */
package be.zaltator.eba.schemas

import v6.SchemaContext
import v6.SnowplowEnvironment

/**
 * Platformcontext, (platform,platformvendor,platformtechnology,environment,touchpointbrand,platformsettings)
 */
internal data class Platform(
    val type: PlatformType,
    val vendor: PlatformVendor? = null,
    val technology: String? = null,
    val snowplowEnv: SnowplowEnvironment,
    val touchpointBrand: TouchPointBrand,
    val settings: String? = null,
    override val schema: String = platformContextSchema
) : SchemaContext {

    /**
     * Optional fields stay in the map as null values rather than being dropped, since mapOf keeps
     * null entries.
     */
    override fun toMap(): Map<String, Any?> =
        mapOf(
            "platform" to type.ebaName,
            "platformvendor" to vendor?.ebaName,
            "platformtechnology" to technology,
            "environment" to snowplowEnv.name,
            "touchpointbrand" to touchpointBrand.ebaName,
            "platformsettings" to settings,
        )

    companion object{
        private const val platformContextSchema = "iglu:be.zaltator/context_platform/jsonschema/1-2-2"
    }
}
