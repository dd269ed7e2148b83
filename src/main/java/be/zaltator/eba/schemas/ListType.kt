/*
 * Three list layouts as bare constants, with no ebaName property.
 */
package be.zaltator.eba.schemas

enum class ListType {
    list,
    grid,
    carousel
}
