/*
 * Carries a token set between Android components through a Parcel. writeToParcel and fromParcel
 * must handle the fields in the same order and with the same types, or values land in the wrong
 * properties.
 */
package be.zaltator.login.userservices.model

import android.os.Parcel
import android.os.Parcelable
import be.zaltator.login.userservices.ext.KParcelable

data class VrtTokens(
        val accessToken: String,
        val tokenType: String,
        val refreshToken: String,
        val expiresIn: Long,
        val idToken: String,
        val videoToken: String?,
        val scope: String?
) : KParcelable {

    /**
     * A null scope gives an empty list. Otherwise the scope is split on single spaces, so "a b"
     * gives [a, b].
     */
    fun scopes(): List<String> = scope?.split(" ") ?: emptyList()


    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(accessToken)
        writeString(tokenType)
        writeString(refreshToken)
        writeLong(expiresIn)
        writeString(idToken)
        writeString(videoToken)
        writeString(scope)
    }

    companion object {
        /**
         * Reads fields in the order writeToParcel wrote them. The !! makes a null in a required
         * field throw, while videoToken and scope may come back null.
         */
        internal fun fromParcel(source: Parcel) = with(source) {
            VrtTokens(
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readLong(),
                    readString()!!,
                    readString(),
                    readString()
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<VrtTokens> {
            override fun createFromParcel(source: Parcel): VrtTokens = fromParcel(source)
            override fun newArray(size: Int): Array<VrtTokens?> = arrayOfNulls(size)
        }
    }
}
