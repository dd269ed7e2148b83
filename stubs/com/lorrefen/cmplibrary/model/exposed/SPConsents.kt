// Stand-in for the consent platform SDK (not on the registry): the consents read by callers.
package com.lorrefen.cmplibrary.model.exposed

data class SPConsents(val gdpr: SPGDPRConsent?)

data class SPGDPRConsent(val consent: GDPRConsent)

/** Grants by vendor id. */
data class GDPRConsent(val grants: Map<String, GDPRPurposeGrants>)

/** [granted] is true when every purpose of the vendor is granted. */
data class GDPRPurposeGrants(val granted: Boolean, val purposeGrants: Map<String, Boolean>)
