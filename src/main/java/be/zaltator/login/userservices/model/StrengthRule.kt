/*
 * Pairs a server pattern with its score. Both getters recompute their value from the raw strings
 * on every access.
 */
package be.zaltator.login.userservices.model

import com.google.gson.annotations.SerializedName

data class StrengthRule(
    @SerializedName("regex") val rawRegex: String,
    @SerializedName("weight") val rawWeight: String
) {
    val regex: String
        get() = sanitizeServerRegex(rawRegex)

    val weight: Int
        get() = rawWeight.toInt()
}
