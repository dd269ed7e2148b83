/*
 * Each brand's catalogPath fills the {brand} segment of the catalog request.
 */
package app.mediabrowser

/**
 * The brand whose media-browser catalog is fetched; catalogPath is its folder on the server.
 */
enum class Brand(val catalogPath: String) {
    SPORZA("sporza")
}
