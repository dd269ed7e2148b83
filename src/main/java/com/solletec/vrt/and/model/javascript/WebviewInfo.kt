/*
 * Holds a platform name, a version string and an integer build number, none of them nullable.
 */
package com.solletec.vrt.and.model.javascript

data class WebviewInfo(
    val platform: String,
    val version: String,
    val buildNr: Int
)
