package be.zaltator.consents.protector.api

/**
 * A single vendor description.
 *
 * @param vendorId id of the vendor.
 * @param purposeIds ids of the purposes the vendor needs.
 * @param regex string regexes belonging to the vendor.
 */
data class VendorSpec(
	val vendorId: String,
	val purposeIds: List<String>,
	val regex: List<String>,
)
