/*
 * Holds an id, a callback name and an optional String-to-String map, where data may be null.
 */
package com.solletec.vrt.and.model.javascript

data class ShowSettingsScreen(
    val id: String,
    val callback: String,
    val data: Map<String, String>?
)
