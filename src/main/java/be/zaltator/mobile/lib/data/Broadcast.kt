/*
 * A serializable broadcast record whose four parts may each be null.
 */
package be.zaltator.mobile.lib.data

import kotlinx.serialization.Serializable

@Serializable
data class Broadcast(val presenters: List<Presenter>?, val imageLinks: Links?, val mediaMetadata: ProgramMetadata?, val window: Window?)
