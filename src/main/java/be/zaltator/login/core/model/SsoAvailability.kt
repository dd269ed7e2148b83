package be.zaltator.login.core.model

/**
 * Result type for single sign on availability.
 */
sealed class SsoAvailability {
    /**
     * Single sign on is possible with the provided account information.
     * @param tokenExpiryDate expiry date of the token.
     * @param givenName given name of the user.
     * @param email email of the user.
     */
    data class Available(
        val tokenExpiryDate: Long,
        val givenName: String,
        val email: String,
        val packageName: String
    ) : SsoAvailability()
    /**
     * Single sign on is unavailable.
     */
    object Unavailable : SsoAvailability()
}
