/*
 * A brand enum with one constant, sporza, whose ebaName matches its name.
 */
package be.zaltator.eba.schemas

enum class ContentBrand(val ebaName: String) {
    sporza("sporza")
}
