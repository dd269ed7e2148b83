package com.solletec.vrt.and.model.javascript

import com.google.gson.annotations.SerializedName as c

/**
 * initialMilliseconds defaults to 0 when not supplied; youTubeId has no default.
 */
data class YouTubeVideo(
    @c("video_id")
    val youTubeId: String,
    @c("start")
    val initialMilliseconds: Int = 0
)
