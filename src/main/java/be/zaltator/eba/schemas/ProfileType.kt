/*
 * Adult and kid profiles as bare constants, with no ebaName string.
 */
package be.zaltator.eba.schemas

enum class ProfileType {
    adult,
    kid
}
