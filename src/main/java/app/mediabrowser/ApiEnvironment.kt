/*
 * Holds the catalog base URL, which Retrofit requires to end in a slash.
 */
package app.mediabrowser

/**
 * Server of the media-browser catalogs.
 */
class ApiEnvironment(val baseUrl: String) {
    companion object {
        val Production = ApiEnvironment("https://media-browser.example/")
    }
}
