/*
 * Holds a YouTube id read from the JSON key video_id and an offset read from start.
 */
package com.solletec.vrt.and.model.javascript

import com.google.gson.annotations.SerializedName

/**
 * initialMilliseconds defaults to 0 when Kotlin callers omit it.
 */
data class YouTubeVideo(
    @SerializedName("video_id")
    val youTubeId: String,
    @SerializedName("start")
    val initialMilliseconds: Int = 0
)
