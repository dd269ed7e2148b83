/*
 * Carries one message payload: articleUrl and image are required, the rest nullable.
 */
package com.solletec.vrt.and.model.fcm

data class PayloadData(
    val id: String?,
    val articleUrl: String,
    val image: String,
    val imageBase64: String?,
    val tag: String?,
    val timestamp: Long?
)
