/*
 * Reads claims from a JWT string: decode takes the middle, dot-separated segment,
 * Base64url-decodes it and parses it as a JSON object, which DecodedToken wraps for reading single
 * claims.
 */
package s9

import android.util.Base64
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Date

/**
 * Reads the claims of a JWT (no signature check: the tokens come from the login server itself).
 */
object TokenDecoder {
    /**
     * exp holds seconds while Date takes milliseconds, hence the times 1000: exp 1700 gives
     * Date(1700000).
     */
    class DecodedToken(private val claims: JsonObject) {
        /** The `exp` claim, or null when the token has none. */
        fun expiry(): Date? = claims.get("exp")?.asLong?.let { Date(it * 1000) }
    }

    /** Throws when [jwt] is not a JWT. */
    fun decode(jwt: String): DecodedToken {
        val payload = jwt.split(".").getOrNull(1) ?: throw IllegalArgumentException("Not a JWT")
        // The payload segment is unpadded base64url, hence URL_SAFE with NO_PADDING; Kotlin's
        // String(bytes) reads the result as UTF-8.
        val json = String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP))
        return DecodedToken(JsonParser.parseString(json).asJsonObject)
    }
}
