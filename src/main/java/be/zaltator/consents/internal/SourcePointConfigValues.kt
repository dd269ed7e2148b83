/*
 * Carries the consent library configuration inside an Intent as a Parcelable value with seven
 * read-only fields. writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel
 * reads them back in the same order. The three enum fields travel as their constant names and are
 * restored with valueOf. equals and hashCode both cover all seven fields, so two instances built
 * from the same values compare equal.
 */
package be.zaltator.consents.internal

import android.os.Parcel
import android.os.Parcelable
import com.lorrefen.cmplibrary.data.network.util.CampaignsEnv
import com.lorrefen.cmplibrary.exception.CampaignType
import com.lorrefen.cmplibrary.model.MessageLanguage

/**
 * Can be passed across process boundaries.
 */
class SourcePointConfigValues(
  val sourcePointAccountId: Int,
  val sourcePointPropertyId: Int,
  val sourcePointPropertyName: String,
  val campaignsEnv: CampaignsEnv,
  val messLanguage: MessageLanguage,
  val campaignType: CampaignType,
  val sourcePointPrivacyManagerId: String
) : Parcelable {
  /**
   * Returns 0 because no field holds a file descriptor.
   */
  override fun describeContents(): Int {
    return 0
  }

  /**
   * The write order must match the read order in createFromParcel exactly. Renaming an enum
   * constant makes valueOf throw IllegalArgumentException when reading a parcel written with the
   * old name.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(sourcePointAccountId)
    out.writeInt(sourcePointPropertyId)
    out.writeString(sourcePointPropertyName)
    out.writeString(campaignsEnv.name)
    out.writeString(messLanguage.name)
    out.writeString(campaignType.name)
    out.writeString(sourcePointPrivacyManagerId)
  }

  /**
   * Identity short-circuits first; otherwise each of the seven fields must match.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SourcePointConfigValues) return false

    if (sourcePointAccountId != other.sourcePointAccountId) return false
    if (sourcePointPropertyId != other.sourcePointPropertyId) return false
    if (sourcePointPropertyName != other.sourcePointPropertyName) return false
    if (campaignsEnv != other.campaignsEnv) return false
    if (messLanguage != other.messLanguage) return false
    if (campaignType != other.campaignType) return false
    if (sourcePointPrivacyManagerId != other.sourcePointPrivacyManagerId) return false

    return true
  }

  override fun hashCode(): Int {
    // Combines the seven field hashes with the 31 multiplier, in the same field order that equals
    // compares.
    var result = sourcePointAccountId.hashCode()
    result = 31 * result + sourcePointPropertyId.hashCode()
    result = 31 * result + sourcePointPropertyName.hashCode()
    result = 31 * result + campaignsEnv.hashCode()
    result = 31 * result + messLanguage.hashCode()
    result = 31 * result + campaignType.hashCode()
    result = 31 * result + sourcePointPrivacyManagerId.hashCode()
    return result
  }

  override fun toString(): String {
    return "SourcePointConfigValues(sourcePointAccountId=$sourcePointAccountId, sourcePointPropertyId=$sourcePointPropertyId, sourcePointPropertyName=$sourcePointPropertyName, campaignsEnv=$campaignsEnv, messLanguage=$messLanguage, campaignType=$campaignType, sourcePointPrivacyManagerId=$sourcePointPrivacyManagerId)"
  }

  companion object CREATOR : Parcelable.Creator<SourcePointConfigValues> {
    override fun createFromParcel(parcel: Parcel): SourcePointConfigValues {
      // The strings are asserted non-null; every string field is non-null when written, so a
      // parcel from writeToParcel always satisfies this.
      return SourcePointConfigValues(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        CampaignsEnv.valueOf(parcel.readString()!!),
        MessageLanguage.valueOf(parcel.readString()!!),
        CampaignType.valueOf(parcel.readString()!!),
        parcel.readString()!!
      )
    }

    /**
     * Used by the platform to size arrays when unparcelling typed arrays; slots start as null.
     */
    override fun newArray(size: Int): Array<SourcePointConfigValues?> {
      return arrayOfNulls(size)
    }
  }
}
