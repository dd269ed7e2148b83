/*
 * Holds the player's UI settings as an immutable value and moves it through two channels: Android
 * Parcels and kotlinx.serialization formats. The Parcel path writes fields in a fixed order in
 * writeToParcel and reads them back in the same order in CREATOR.createFromParcel. The
 * serialization path uses a hand-written serializer whose descriptor lists 14 optional elements by
 * index. serialize skips elements that equal their defaults unless the format asks for them, and
 * deserialize starts from those same defaults so that absent elements keep them. The constructor
 * defaults, the comparisons in writeSelf and the starting locals in deserialize must all agree.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package be.zaltator.player.core

import android.content.pm.ActivityInfo
import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Binds this class to the companion's serializer, so every format uses the element order and
 * default handling written there.
 */
@Serializable(with = UiConfiguration.Companion.UiConfigurationSerializer::class)
data class UiConfiguration(
  val enabled: UiEnabled = UiEnabled.Enabled,
  val allowFullscreen: Boolean = true,
  val showPipButton: Boolean = true,
  val showVideoTitleInline: Boolean = true,
  val showVideoTitleFullscreen: Boolean = true,
  val showMuteButton: Boolean = true,
  val seekForward: Double = 15.0,
  val seekBackward: Double = 15.0,
  val customChromecastModal: Boolean = false,
  val exitFullscreenOnEnd: Boolean = true,
  val fullscreenOrientationCoupling: Boolean = false,
  val inlineMinimalControls: Boolean = false,
  val isClassificationsEnabled: Boolean = false,
  @Suppress("MemberVisibilityCanBePrivate")
  val fullscreenActivityOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE,
) : Parcelable {
  /**
   * Returns 0 because the Parcel holds no special objects such as file descriptors.
   */
  override fun describeContents(): Int = 0
  /**
   * The order of these writes is the Parcel layout, and createFromParcel reads in exactly this
   * order. Adding, removing or reordering a field must change both methods together, or every
   * later field is read from the wrong position.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    enabled.writeToParcel(out, flags)
    // Booleans travel as ints, 1 for true and 0 for false, and the reader treats any nonzero value
    // as true.
    out.writeInt((if (allowFullscreen) 1 else 0))
    out.writeInt((if (showPipButton) 1 else 0))
    out.writeInt((if (showVideoTitleInline) 1 else 0))
    out.writeInt((if (showVideoTitleFullscreen) 1 else 0))
    out.writeInt((if (showMuteButton) 1 else 0))
    out.writeDouble(seekForward)
    out.writeDouble(seekBackward)
    out.writeInt((if (customChromecastModal) 1 else 0))
    out.writeInt((if (exitFullscreenOnEnd) 1 else 0))
    out.writeInt((if (fullscreenOrientationCoupling) 1 else 0))
    out.writeInt((if (inlineMinimalControls) 1 else 0))
    out.writeInt((if (isClassificationsEnabled) 1 else 0))
    // Written as the raw int with no mapping, so any value round-trips unchanged, including one
    // outside the ActivityInfo constants.
    out.writeInt(fullscreenActivityOrientation)
  }
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<UiConfiguration> = object : Parcelable.Creator<UiConfiguration> {
      // Every slot starts null, and the caller fills them.
      override fun newArray(size: Int): Array<UiConfiguration?> = arrayOfNulls(size)
      // Reads the nested UiEnabled first through its own creator, then the remaining fields in the
      // order writeToParcel wrote them. Named arguments still run in source order, so the listing
      // order here is the read order.
      override fun createFromParcel(parcel: Parcel): UiConfiguration = UiConfiguration(
        enabled = UiEnabled.CREATOR.createFromParcel(parcel),
        allowFullscreen = parcel.readInt() != 0,
        showPipButton = parcel.readInt() != 0,
        showVideoTitleInline =  parcel.readInt() != 0,
        showVideoTitleFullscreen = parcel.readInt() != 0,
        showMuteButton = parcel.readInt() != 0,
        seekForward = parcel.readDouble(),
        seekBackward = parcel.readDouble(),
        customChromecastModal = parcel.readInt() != 0,
        exitFullscreenOnEnd = parcel.readInt() != 0,
        fullscreenOrientationCoupling = parcel.readInt() != 0,
        inlineMinimalControls = parcel.readInt() != 0,
        isClassificationsEnabled = parcel.readInt() != 0,
        fullscreenActivityOrientation = parcel.readInt()
      )
    }
    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    object UiConfigurationSerializer : GeneratedSerializer<UiConfiguration> {
      /**
       * The serial name and element names are the keys that key-based formats read and write.
       * Renaming a property without changing its name here breaks reading of stored data. The
       * count 14 must equal the number of addElement calls.
       */
      override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor(
        "be.zaltator.player.core.UiConfiguration", this, 14
      ) {
        init {
          // The second argument marks the element optional, so a format may omit it and
          // deserialize falls back to the default. Each index equals its call order, from 0 for
          // enabled up to 13 for fullscreenActivityOrientation.
          addElement("enabled", true)
          addElement("allowFullscreen", true)
          addElement("showPipButton", true)
          addElement("showVideoTitleInline", true)
          addElement("showVideoTitleFullscreen", true)
          addElement("showMuteButton", true)
          addElement("seekForward", true)
          addElement("seekBackward", true)
          addElement("customChromecastModal", true)
          addElement("exitFullscreenOnEnd", true)
          addElement("fullscreenOrientationCoupling", true)
          addElement("inlineMinimalControls", true)
          addElement("isClassificationsEnabled", true)
          addElement("fullscreenActivityOrientation", true)
        }
      }
      override fun serialize(encoder: Encoder, value: UiConfiguration) {
        // encodeStructure opens the composite, runs writeSelf inside it, and closes it afterwards.
        encoder.encodeStructure(descriptor) {
          writeSelf(value, this, descriptor)
        }
      }
      // Elements still holding their default value are written only when the format asks for defaults
      private fun writeSelf(self: UiConfiguration, output: CompositeEncoder, serialDesc: SerialDescriptor) {
        // enabled is written whenever it holds any constant other than UiEnabled.Enabled.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.enabled != UiEnabled.Enabled) {
          output.encodeSerializableElement(serialDesc, 0, UiEnabled.serializer(), self.enabled)
        }
        // The default is true, so only false forces the write; true is written only when the
        // format requests defaults.
        if (output.shouldEncodeElementDefault(serialDesc, 1) || !self.allowFullscreen) {
          output.encodeBooleanElement(serialDesc, 1, self.allowFullscreen)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || !self.showPipButton) {
          output.encodeBooleanElement(serialDesc, 2, self.showPipButton)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || !self.showVideoTitleInline) {
          output.encodeBooleanElement(serialDesc, 3, self.showVideoTitleInline)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || !self.showVideoTitleFullscreen) {
          output.encodeBooleanElement(serialDesc, 4, self.showVideoTitleFullscreen)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 5) || !self.showMuteButton) {
          output.encodeBooleanElement(serialDesc, 5, self.showMuteButton)
        }
        // Compared with compareTo against the default 15.0. A seekForward of 10.0 compares nonzero
        // and is written, while 15.0 compares 0 and is skipped unless defaults are requested.
        if (output.shouldEncodeElementDefault(serialDesc, 6) || self.seekForward.compareTo(15.0) != 0) {
          output.encodeDoubleElement(serialDesc, 6, self.seekForward)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 7) || self.seekBackward.compareTo(15.0) != 0) {
          output.encodeDoubleElement(serialDesc, 7, self.seekBackward)
        }
        // The default is false, so here it is true that forces the write.
        if (output.shouldEncodeElementDefault(serialDesc, 8) || self.customChromecastModal) {
          output.encodeBooleanElement(serialDesc, 8, self.customChromecastModal)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 9) || !self.exitFullscreenOnEnd) {
          output.encodeBooleanElement(serialDesc, 9, self.exitFullscreenOnEnd)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 10) || self.fullscreenOrientationCoupling) {
          output.encodeBooleanElement(serialDesc, 10, self.fullscreenOrientationCoupling)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 11) || self.inlineMinimalControls) {
          output.encodeBooleanElement(serialDesc, 11, self.inlineMinimalControls)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 12) || self.isClassificationsEnabled) {
          output.encodeBooleanElement(serialDesc, 12, self.isClassificationsEnabled)
        }
        // Skipped when it equals SCREEN_ORIENTATION_SENSOR_LANDSCAPE, the constructor default.
        if (output.shouldEncodeElementDefault(serialDesc, 13) ||
          self.fullscreenActivityOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        ) {
          output.encodeIntElement(serialDesc, 13, self.fullscreenActivityOrientation)
        }
      }
      /**
       * The class has no type parameters, so there are none to report.
       */
      override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
      /**
       * One serializer per element, in index order 0 to 13. This list must line up with the
       * descriptor's addElement calls and with the element indices used in writeSelf and
       * deserialize.
       */
      override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        UiEnabled.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Double.serializer(),
        Double.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Int.serializer()
      )
      /**
       * The locals start at the constructor defaults, so any element missing from the input keeps
       * its default value.
       */
      override fun deserialize(decoder: Decoder): UiConfiguration = decoder.decodeStructure(descriptor) {
        var enabled: UiEnabled = UiEnabled.Enabled
        var allowFullscreen = true
        var showPipButton = true
        var showVideoTitleInline = true
        var showVideoTitleFullscreen = true
        var showMuteButton = true
        var seekForward = 15.0
        var seekBackward = 15.0
        var customChromecastModal = false
        var exitFullscreenOnEnd = true
        var fullscreenOrientationCoupling = false
        var inlineMinimalControls = false
        var isClassificationsEnabled = false
        var fullscreenActivityOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        // When the format decodes sequentially, it supplies all 14 elements in index order, so
        // each one is read once without asking for indices.
        if (decodeSequentially()) {
          // The format delivers every element in declaration order
          enabled = decodeSerializableElement(descriptor, 0, UiEnabled.serializer(), enabled)
          allowFullscreen = decodeBooleanElement(descriptor, 1)
          showPipButton = decodeBooleanElement(descriptor, 2)
          showVideoTitleInline = decodeBooleanElement(descriptor, 3)
          showVideoTitleFullscreen = decodeBooleanElement(descriptor, 4)
          showMuteButton = decodeBooleanElement(descriptor, 5)
          seekForward = decodeDoubleElement(descriptor, 6)
          seekBackward = decodeDoubleElement(descriptor, 7)
          customChromecastModal = decodeBooleanElement(descriptor, 8)
          exitFullscreenOnEnd = decodeBooleanElement(descriptor, 9)
          fullscreenOrientationCoupling = decodeBooleanElement(descriptor, 10)
          inlineMinimalControls = decodeBooleanElement(descriptor, 11)
          isClassificationsEnabled = decodeBooleanElement(descriptor, 12)
          fullscreenActivityOrientation = decodeIntElement(descriptor, 13)
        } else {
          while (true) {
            // Other formats report which element comes next, in any order and possibly with some
            // missing. An index outside 0 to 13 throws UnknownFieldException, and DECODE_DONE ends
            // the loop.
            val index = decodeElementIndex(descriptor)
            when (index) {
              CompositeDecoder.DECODE_DONE -> break
              // The current value is passed as the previous one, for decoders that merge a
              // repeated element with what was already read.
              0 -> enabled = decodeSerializableElement(descriptor, index, UiEnabled.serializer(), enabled)
              1 -> allowFullscreen = decodeBooleanElement(descriptor, index)
              2 -> showPipButton = decodeBooleanElement(descriptor, index)
              3 -> showVideoTitleInline = decodeBooleanElement(descriptor, index)
              4 -> showVideoTitleFullscreen = decodeBooleanElement(descriptor, index)
              5 -> showMuteButton = decodeBooleanElement(descriptor, index)
              6 -> seekForward = decodeDoubleElement(descriptor, index)
              7 -> seekBackward = decodeDoubleElement(descriptor, index)
              8 -> customChromecastModal = decodeBooleanElement(descriptor, index)
              9 -> exitFullscreenOnEnd = decodeBooleanElement(descriptor, index)
              10 -> fullscreenOrientationCoupling = decodeBooleanElement(descriptor, index)
              11 -> inlineMinimalControls = decodeBooleanElement(descriptor, index)
              12 -> isClassificationsEnabled = decodeBooleanElement(descriptor, index)
              13 -> fullscreenActivityOrientation = decodeIntElement(descriptor, index)
              else -> throw UnknownFieldException(index)
            }
          }
        }
        // Built positionally, so the argument order must match the constructor's parameter order.
        UiConfiguration(
          enabled, allowFullscreen, showPipButton, showVideoTitleInline, showVideoTitleFullscreen, showMuteButton,
          seekForward, seekBackward, customChromecastModal, exitFullscreenOnEnd, fullscreenOrientationCoupling,
          inlineMinimalControls, isClassificationsEnabled, fullscreenActivityOrientation
        )
      }
    }
  }
}
