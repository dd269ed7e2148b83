/*
 * Pairs a player token with its expiry date, checked against the clock.
 */
package be.zaltator.mobile.lib.data

import java.util.Date

data class Token(val vrtPlayerToken: String, val expirationDate: Date) {
    fun isFresh(): Boolean {
        // The expiry must be strictly later than now, so an equal time counts as not fresh.
        return expirationDate.after(Date())
    }
}
