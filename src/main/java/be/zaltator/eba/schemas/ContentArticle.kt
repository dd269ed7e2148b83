/*
 * Describes an article's type, author, media counts and timestamps and flattens them into a map,
 * tagged by default with the private article schema URI.
 */
package be.zaltator.eba.schemas

import v6.SelfDescribing

/**
 * Content article schema for use in SelfDescribing.
 */
data class ContentArticle(
    val type: String,
    val author: String? = null,
    val wordcount: Int? = null,
    val videocount: Int? = null,
    val audiocount: Int? = null,
    val publishtimestamp: Long? = null,
    val updatetimestamp: Long? = null,
    override val schema: String = contentArticleContextSchema
) : SelfDescribing {
    /**
     * Every key is always present; fields left at their null default map to null, so an article
     * built with only type yields six null entries.
     */
    override fun toMap(): Map<String, Any?> {
        return mapOf(
            "articletype" to type,
            "articleauthor" to author,
            "articlewordcount" to wordcount,
            "articlevideocount" to videocount,
            "articleaudiocount" to audiocount,
            "publishtimestamp" to publishtimestamp,
            "updatetimestamp" to updatetimestamp
        )
    }

    companion object {
        private const val contentArticleContextSchema: String = "iglu:be.zaltator/context_content_article/jsonschema/1-2-0"
    }
}
