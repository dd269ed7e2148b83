/*
 * Two vendor constants whose ebaName strings are the constant names.
 */
package be.zaltator.eba.schemas

enum class PlatformVendor(val ebaName: String) {
    google("google"),
    apple("apple")
}
