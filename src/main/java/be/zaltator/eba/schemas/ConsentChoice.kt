package be.zaltator.eba.schemas

/**
 * Three consent outcomes as bare constants, with no ebaName property.
 */
enum class ConsentChoice {
    acceptAll,
    rejectAll,
    custom
}
