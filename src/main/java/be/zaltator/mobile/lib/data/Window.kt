/*
 * Holds an optional start and end date, each serialized through DateSerializer, so either bound
 * may be null.
 */
package be.zaltator.mobile.lib.data

import kotlinx.serialization.Serializable
import serialization.DateSerializer

import java.util.Date

@Serializable
data class Window(
    @Serializable(with = DateSerializer::class)
    val start: Date?,
    @Serializable(with = DateSerializer::class)
    val end: Date?,
) {
    companion object
}
