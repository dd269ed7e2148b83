/*
 * Describes the device as a self-describing context, turning each property into a lowercase key
 * for toMap.
 */
package be.zaltator.eba.schemas

import v6.SelfDescribing

data class Device(
    val operatingSystem: String,
    val operatingSystemVersion: String,
    val screenSize: String? = null,
    val model: String? = null,
    val manufacturer: String? = null,
    override val schema: String = deviceContextSchema,
) : SelfDescribing {
    /**
     * All five keys are always present, so a Device built without a model still yields "model"
     * mapped to null.
     */
    override fun toMap(): Map<String, Any?> = mapOf(
        Pair("operatingsystem", operatingSystem),
        Pair("operatingsystemversion", operatingSystemVersion),
        Pair("screensize", screenSize),
        Pair("model", model),
        Pair("manufacturer", manufacturer),
    )

    companion object {
        private const val deviceContextSchema = "iglu:be.zaltator/context_device/jsonschema/1-1-1"
    }
}
