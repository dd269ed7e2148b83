/*
 * Carries a user's consent answers and flattens them into a key/value map tagged with a schema
 * URI, which defaults to the public companion constant; as a data class, equality and copies cover
 * every field.
 */
package be.zaltator.eba.schemas

import v6.SelfDescribing

/**
 * Consent schema for use in SelfDescribing.
 */
data class Consent(
    val consentString: String,
    val consentChoice: ConsentChoice,
    val consentNecessary: Boolean = false,
    val consentFunctional: Boolean = false,
    val consentAnalytics: Boolean = false,
    val consentSocial: Boolean = false,
    val consentPersonalisation: Boolean = false,
    val trackingAuthorization: TrackingAuthorization?,
    override val schema: String = consentContextSchema
): SelfDescribing {
    /**
     * Keys are fixed literals independent of property names; a null trackingAuthorization still
     * yields its key, mapped to null.
     */
    override fun toMap(): Map<String, Any?> {
        return mapOf(
            "consentstring" to consentString,
            "consentchoice" to consentChoice.name,
            "consentNecessary" to consentNecessary,
            "consentfunctional" to consentFunctional,
            "consentanalytics" to consentAnalytics,
            "consentsocial" to consentSocial,
            "consentpersonalisation" to consentPersonalisation,
            "trackingauthorization" to trackingAuthorization?.ebaName
        )
    }

    companion object {
        const val consentContextSchema = "iglu:be.zaltator/context_consent/jsonschema/1-2-0"
    }
}
