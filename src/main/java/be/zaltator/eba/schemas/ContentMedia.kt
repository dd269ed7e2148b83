/*
 * Describes a media item with its identifiers, length and classification, and flattens it into a
 * map tagged by default with the media schema URI.
 */
package be.zaltator.eba.schemas

import v6.SelfDescribing

/**
 * Content media schema for use in SelfDescribing.
 */
class ContentMedia(
    val name: String,
    val id: String,
    val publicationId: String?,
    val length: Int?,
    val type: MediaType,
    val subtype: MediaSubtype?,
    val streamType: StreamType,
    val contentBrand: ContentBrand,
    override val schema: String = contentMediaContextSchema
) : SelfDescribing {
    /**
     * Classification values are written as their ebaName strings, not the objects themselves;
     * subtype is the only optional one, giving a null value when absent.
     */
    override fun toMap(): Map<String, Any?> {
        return mapOf(
            "medianame" to name,
            "mediaid" to id,
            "publicationid" to publicationId,
            "medialength" to length,
            "mediatype" to type.ebaName,
            "mediasubtype" to subtype?.ebaName,
            "streamtype" to streamType.ebaName,
            "contentbrand" to contentBrand.ebaName
        )
    }

    companion object {
        private const val contentMediaContextSchema: String = "iglu:be.zaltator/context_content_media/jsonschema/2-0-3"
    }
}
