/*
 * Pairs a vendor's name and id with its required purposes and domain patterns.
 */
package be.zaltator.consents.protector

import o6.Purpose
import o6.VendorId

data class MediaVendor(
	val name: String,
	val vendorId: VendorId,
	val requiredPurposes: List<Purpose>,
	val domainRegex: List<String>
)
