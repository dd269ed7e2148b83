/*
 * Three environments, each with an ebaName string equal to its constant name.
 */
package be.zaltator.eba.schemas

enum class Environment(val ebaName: String) {
    native("native"),
    web("web"),
    cast("cast")
}
