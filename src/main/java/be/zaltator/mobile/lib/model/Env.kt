/*
 * Represents the backend a client talks to as a fixed set of environments plus a free-form local
 * one, each with a numeric code and a base service URL, and moves it across a Parcel as that code
 * followed by the URL.
 */
package be.zaltator.mobile.lib.model

import android.os.Parcel
import android.os.Parcelable
import be.zaltator.mobile.lib.ext.KParcelable

sealed class Env(val code: Int, val serviceUrl: String) : KParcelable {

    object Production : Env(0,"https://media-services.example/video-aggregator-web/rest/external/v1/")
    object Staging : Env(1, "https://media-services-stag.example/video-aggregator-web/rest/external/v1/")
    object Development : Env(2, "https://media-services-stag.example/video-aggregator-web/rest/external/v1/")

    data class Local(val localMediaServices: String) : Env(3, localMediaServices)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(code)
        dest.writeString(serviceUrl)
    }

    companion object CREATOR : Parcelable.Creator<Env> {
        override fun createFromParcel(source: Parcel): Env {
            // The url is always written, so it is read before the code is matched
            val code = source.readInt()
            val serviceUrl = source.readString()!!
            // Fixed environments are matched by code and keep their own URL; code 3 or any
            // unmatched code becomes Local holding the URL read from the parcel.
            return when (code) {
                Production.code -> Production
                Staging.code -> Staging
                Development.code -> Development
                else -> Local(serviceUrl)
            }
        }

        override fun newArray(size: Int): Array<Env?> {
            return arrayOfNulls(size)
        }
    }
}
