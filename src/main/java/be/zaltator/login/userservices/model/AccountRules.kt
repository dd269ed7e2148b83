package be.zaltator.login.userservices.model

import com.google.gson.annotations.SerializedName

data class AccountRules(
    val minLength: Int?,
    @SerializedName("regex") val rawRegex: String,
    val errorMinLength: String?,
    val errorRegex: String,
) {
    /**
     * The regex from the server, sanitized before use.
     */
    val regex get() = sanitizeServerRegex(rawRegex)
}
