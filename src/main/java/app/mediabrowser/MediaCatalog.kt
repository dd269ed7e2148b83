/*
 * Browses a fetched ApiItem tree. Every lookup below the root walks the whole tree again.
 */
package app.mediabrowser

import be.zaltator.player.lib.mediabrowser.data.ApiItem

/**
 * The browse tree of a fetched catalog. Items without children are playable.
 */
internal class MediaCatalog private constructor(private val root: List<ApiItem>) {

    companion object {
        // The root id that MediaBrowserTree.getRoot hands out.
        const val ROOT_ID = "root_id"

        fun create(items: List<ApiItem>) = MediaCatalog(items)
    }

    /**
     * Walks the tree pre-order, so [A[B,C],D] flattens to A, B, C, D. A null children list ends
     * that branch.
     */
    private fun all(items: List<ApiItem> = root): List<ApiItem> =
        items.flatMap { listOf(it) + all(it.children ?: emptyList()) }

    /** Every playable item, in tree order. */
    fun items(): List<ApiItem> = all().filter { it.children == null }

    /**
     * Returns null for an unknown id and for a playable item, since a playable item has no
     * children.
     */
    fun childrenOf(parentId: String): List<ApiItem>? =
        if (parentId == ROOT_ID) root else findById(parentId)?.children

    fun findById(id: String): ApiItem? = all().find { it.id == id }

    /** The playable items of the list that holds mediaId. */
    fun playlistOf(mediaId: String): List<ApiItem>? =
        (listOf(root) + all().mapNotNull { it.children })
            .find { list -> list.any { it.id == mediaId } }
            ?.filter { it.children == null }
}
