/*
 * Represents a playable source as either a media reference or a plain stream url, and parses
 * strings into one of them. The factory picks the subtype by URI scheme. Each subtype parcels only
 * its single string and bases equality and hashing on it, so two instances built from the same
 * reference or url compare equal. The uri property gives the scheme-prefixed form for references
 * and the url itself for streams, while id relies on toString.
 */
package be.zaltator.player.core

import android.os.Parcel
import android.os.Parcelable
import java.net.URI

@Suppress("PublicApiImplicitType")
sealed class MediaUri: Parcelable {

    abstract val uri: String

    // The media id of the session: the media reference or the stream url.
    val id: String get() = toString()
    
    class Vrt(val mediaReference: String): MediaUri() {

        override val uri: String = "vrtmediareference://$mediaReference"

        // Returns the bare reference rather than uri, and this is what id exposes.
        override fun toString(): String {
            return mediaReference
        }

        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is Vrt) {
                return this.mediaReference == other.mediaReference
            }
            return false
        }

        override fun hashCode(): Int {
            return mediaReference.hashCode()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(mediaReference)
        }

        class VrtCreator: Parcelable.Creator<Vrt> {

            override fun createFromParcel(parcel: Parcel): Vrt {
                val mediaReference = parcel.readString()
                return Vrt(mediaReference!!)
            }

            override fun newArray(size: Int): Array<Vrt?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Vrt> = VrtCreator()
        }
    }

    class Stream(val url: String): MediaUri() {

        override val uri: String = url

        override fun toString(): String {
            return url
        }

        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is Stream) {
                return this.url == other.url
            }
            return false
        }

        override fun hashCode(): Int {
            return url.hashCode()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
        }

        class StreamCreator: Parcelable.Creator<Stream> {

            override fun createFromParcel(parcel: Parcel): Stream {
                val url = parcel.readString()
                return Stream(url!!)
            }

            override fun newArray(size: Int): Array<Stream?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Stream> = StreamCreator()
        }
    }

    @Suppress("PublicApiImplicitType")
    class MediaUriFactory {
        fun create(source: String): MediaUri {
            val uri = URI.create(source)
            // Scheme matching is exact and case-sensitive. Any other scheme, or none at all, falls
            // through to the exception below.
            when (uri.scheme) {
                "vrtmediareference" -> {
                    return MediaUri.Vrt(uri.authority)
                }
                "http", "https" -> {
                    return MediaUri.Stream(source)
                }
            }
            throw IllegalStateException("MediaUri: The source you are using is not supported. Either use a VrtMediaReference (like vrtmediareference://pbs-pub-9bcf4d1f-xxx) or a stream url (starting with http or https)")
        }

    }

    companion object {

        @JvmField
        val factory: MediaUriFactory = MediaUriFactory()

        /**
         * Lets a string convert through the shared factory, with the same exceptions as create.
         */
        fun String.toMediaUri(): MediaUri = factory.create(this)

    }
}
