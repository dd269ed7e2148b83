/*
 * Three media subtypes, each with an ebaName equal to its constant name.
 */
package be.zaltator.eba.schemas

enum class MediaSubtype(val ebaName: String) {
    episode("episode"),
    clip("clip"),
    trailer("trailer")
}
