/*
 * A single-brand enum; sporza's ebaName is the same lowercase string.
 */
package be.zaltator.eba.schemas

enum class TouchPointBrand(val ebaName: String) {
    sporza("sporza")
}
