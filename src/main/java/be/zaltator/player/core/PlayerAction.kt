/*
 * Defines the commands a player can receive: skipping forward or backward by a number of seconds,
 * moving to the next or previous track, pausing and stopping. Each command is parcelable on its
 * own. The two skip actions are data classes that parcel their seconds as a long, so equal amounts
 * compare equal. The four argument-free actions are singleton objects that write a marker int of
 * 1; their creators turn a non-zero marker back into that singleton and zero into null. No subtype
 * writes a tag naming itself, so each relies on its own CREATOR being used to read it.
 */
package be.zaltator.player.core

import android.os.Parcel
import android.os.Parcelable

@Suppress("PublicApiImplicitType")
sealed class PlayerAction: Parcelable {

    data class SkipForward(val seconds: Long): PlayerAction() {
        override fun describeContents(): Int = 0

        /**
         * Writes only the seconds value, so SkipForward(10) becomes the single long 10, which
         * readLong turns back into an equal instance.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(seconds)
        }

        class SkipForwardCreator: Parcelable.Creator<SkipForward> {

            override fun createFromParcel(parcel: Parcel): SkipForward {
                return SkipForward(parcel.readLong())
            }

            override fun newArray(size: Int): Array<SkipForward?> {
                return arrayOfNulls(size)
            }

        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SkipForward> = SkipForwardCreator()

        }
    }

    data class SkipBackward(val seconds: Long): PlayerAction() {
        override fun describeContents(): Int = 0

        /**
         * Uses the same layout as SkipForward. Both write one long, so only the creator used tells
         * the two apart.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(seconds)
        }

        class SkipBackwardCreator: Parcelable.Creator<SkipBackward> {

            override fun createFromParcel(parcel: Parcel): SkipBackward {
                return SkipBackward(parcel.readLong())
            }

            override fun newArray(size: Int): Array<SkipBackward?> {
                return arrayOfNulls(size)
            }

        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SkipBackward> = SkipBackwardCreator()

        }
    }

    object NextTrack: PlayerAction() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class NextTrackCreator: Parcelable.Creator<NextTrack> {

            override fun createFromParcel(parcel: Parcel): NextTrack? {
                // Zero yields null rather than the singleton. writeToParcel above always writes 1,
                // so reading its own output always yields NextTrack.
                return if(parcel.readInt() != 0) NextTrack else null
            }

            override fun newArray(size: Int): Array<NextTrack?> {
                return arrayOfNulls(size)
            }

        }

        @JvmField
        val CREATOR: Parcelable.Creator<NextTrack> = NextTrackCreator()

    }

    object PreviousTrack: PlayerAction() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class PreviousTrackCreator: Parcelable.Creator<PreviousTrack> {

            override fun createFromParcel(parcel: Parcel): PreviousTrack? {
                // Applies the same marker rule as NextTrack: non-zero gives PreviousTrack and zero
                // gives null.
                return if(parcel.readInt() != 0) PreviousTrack else null
            }

            override fun newArray(size: Int): Array<PreviousTrack?> {
                return arrayOfNulls(size)
            }

        }

        @JvmField
        val CREATOR: Parcelable.Creator<PreviousTrack> = PreviousTrackCreator()

    }

    object Pause: PlayerAction() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class PauseCreator: Parcelable.Creator<Pause> {

            override fun createFromParcel(parcel: Parcel): Pause? {
                // Applies the same marker rule, mapping non-zero to Pause.
                return if(parcel.readInt() != 0) Pause else null
            }

            override fun newArray(size: Int): Array<Pause?> {
                return arrayOfNulls(size)
            }

        }

        @JvmField
        val CREATOR: Parcelable.Creator<Pause> = PauseCreator()

    }

    object Stop: PlayerAction() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class StopCreator: Parcelable.Creator<Stop> {

            override fun createFromParcel(parcel: Parcel): Stop? {
                // Applies the same marker rule, mapping non-zero to Stop.
                return if(parcel.readInt() != 0) Stop else null
            }

            override fun newArray(size: Int): Array<Stop?> {
                return arrayOfNulls(size)
            }

        }

        @JvmField
        val CREATOR: Parcelable.Creator<Stop> = StopCreator()

    }

}
