package o6

/** Id of a vendor at the consent platform. */
@JvmInline
value class VendorId(val id: String)
