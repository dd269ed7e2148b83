/*
 * Supplies a serializer for the UiEnabled enum, built from its constants under the given serial
 * name. A single shared instance is callable as a function and builds a new serializer on each
 * call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package be.zaltator.player.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer

@OptIn(InternalSerializationApi::class)
class UiEnabledSerializerProvider : (() -> KSerializer<UiEnabled>) {
  companion object {
    @JvmField val instance = UiEnabledSerializerProvider()
  }
  override fun invoke(): KSerializer<UiEnabled> {
    return createSimpleEnumSerializer("be.zaltator.player.core.UiEnabled", UiEnabled.values())
  }
}
