/*
 * Three CDN constants, each with an ebaName equal to its constant name.
 */
package be.zaltator.eba.schemas

enum class Cdn(val ebaName: String) {
    akamai("akamai"),
    cloudfront("cloudfront"),
    other("other")
}
