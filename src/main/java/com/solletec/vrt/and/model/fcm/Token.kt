/*
 * Groups one device's identifiers: fcm and deviceId are required, and adobeId and apns are
 * optional.
 */
package com.solletec.vrt.and.model.fcm

data class Token(
    val fcm: String,
    val deviceId: String,
    val adobeId: String?,
    val apns: String?
)
