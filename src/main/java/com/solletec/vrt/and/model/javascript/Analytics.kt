/*
 * Holds analytics metadata for a clip, which Gson fills from the JSON keys named in the
 * SerializedName annotations.
 */
package com.solletec.vrt.and.model.javascript

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable String, so a key missing from the JSON leaves that field null. The
 * date and publication_date values stay as unparsed text.
 */
data class Analytics(
    @SerializedName("date")
    val date: String?,
    @SerializedName("whatson")
    val whatson: String?,
    @SerializedName("playlist")
    val playlist: String?,
    @SerializedName("type_clip")
    val typeClip: String?,
    @SerializedName("parts")
    val parts: String?,
    @SerializedName("station")
    val station: String?,
    @SerializedName("publication_date")
    val publicationDate: String?,
    @SerializedName("episode")
    val episode: String?,
    @SerializedName("program")
    val program: String?
)
