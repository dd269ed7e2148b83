/*
 * Describes a video with ad fields, page context, stream type, title, length and optional
 * analytics. Gson reads the JSON key videoId into id.
 */
package com.solletec.vrt.and.model.javascript

import com.google.gson.annotations.SerializedName

/**
 * Kotlin callers may omit analytics because it defaults to null. Length is a Double, so fractional
 * values are kept.
 */
data class Video(
    @SerializedName("videoId")
    val id: String,
    val adContent: String?,
    val adLocation: String?,
    val adCategory: String?,
    val adConsent: String?,
    val adDomain: String?,
    val pageContext: String,
    val streamType: String,
    val title: String,
    val length: Double,
    val analytics: Analytics? = null,
)
