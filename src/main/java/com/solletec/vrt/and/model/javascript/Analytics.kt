package com.solletec.vrt.and.model.javascript

import com.google.gson.annotations.SerializedName as c

/**
 * Every field is a nullable String, including both dates, so callers must handle null for each
 * one.
 */
data class Analytics(
    @c("date")
    val date: String?,
    @c("whatson")
    val whatson: String?,
    @c("playlist")
    val playlist: String?,
    @c("type_clip")
    val typeClip: String?,
    @c("parts")
    val parts: String?,
    @c("station")
    val station: String?,
    @c("publication_date")
    val publicationDate: String?,
    @c("episode")
    val episode: String?,
    @c("program")
    val program: String?
)
