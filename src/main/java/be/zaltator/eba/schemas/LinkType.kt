/*
 * Two constants; internal works as an identifier because it is only a soft keyword.
 */
package be.zaltator.eba.schemas

enum class LinkType {
    internal,
    external
}
