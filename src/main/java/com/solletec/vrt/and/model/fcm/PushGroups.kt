/*
 * Wraps a required list of top-level PushGroup entries, each possibly nested.
 */
package com.solletec.vrt.and.model.fcm

data class PushGroups(
    val groups: List<PushGroup>
)
