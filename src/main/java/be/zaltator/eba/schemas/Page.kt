package be.zaltator.eba.schemas

import android.net.Uri

import v6.SelfDescribing

/**
 * Page context attached to tracking events. Only pageName and the two brands are required;
 * everything else defaults to null and is sent as null.
 */
data class Page(
    /**
     * The name of the page as you would want it to be identified in your reports e.g. Videos Overview Page / Slider Main Page / Article XYZ
     */
    val pageName: String,

    /**
     * Option alternative to pageName. Use when page name can be unreliable due to the use of special characters
     */
    val pageId: String? = null,

    /**
     * The url on which the user is.
     */
    val pageUrl: String? = null,

    /**
     * The page type identifies the type of the page in order to be able to create groups of pages in the reports.
     */
    val pageType: String? = null,

    /**
     * State of the page: 'playing' for e.g. video, 'paused', ‘buffering', ‘stalled', ‘recovering', ‘loading', ‘error' and ‘stopped'
     */
    val pageState: String? = null,

    /**
     * The title of the page
     */
    val pageTitle: String? = null,

    /**
     * The domain of the web property on which the user currently is
     */
    val domain: String? = null,

    /**
     * Relative page path displayed on a page.
     */
    val pagePath: String? = null,

    /**
     * Query parameters in the URL of the page.
     */
    val pageParams: String? = null,

    /**
     * The fragment in the URL of the page. This should only be set the URL contains of fragment that is not an SPA route, for example,
     * fragments leading to content that should be shown on the page
     */
    val pageFragment: String? = null,

    /**
     * 2 letter ISO code of the language of the page or URL params
     */
    val pageLanguage: String? = null,

    /**
     * 1st level of the categorization of the pages of the web property. Will be used to generate groups of pages. Examples: News, Entertainment
     */
    val siteSection1: String? = null,

    /**
     * 2nd level of the categorization of the pages of the web property e.g. Sport
     */
    val siteSection2: String? = null,

    /**
     * 3rd level of the categorization of the pages of the web property.
     * For instance the genre of the program that is playing e.g. in/on VIER/VIJFTV/Zes
     */
    val siteSection3: String? = null,

    /**
     * 4th level of the categorization of the pages of the web property.
     */
    val siteSection4: String? = null,

    /**
     * 5th level of the categorization of the pages of the web property.
     */
    val siteSection5: String? = null,

    /**
     * String with the labels added (and separated) by pipes
     * Example: labels="dance|party|latin"
     */
    val labels: String? = null,

    val category: String? = null,

    val cms: String? = null,

    val touchpointBrand: TouchPointBrand,

    val contentBrand: ContentBrand,

    /**
     * The brand of the program
     */
    val programBrand: String? = null,

    /**
     * The size of the viewport that the user is using inside our app. This is particularly useful in the case of split screen.
     * This parameter allows you to know if the content is viewed on a 16/9 or a 4/3 portion of the screen
     */
    val viewportSize: String? = null,
    override val schema: String = pageContextSchema

): SelfDescribing {
    override fun toMap(): Map<String, Any?> {
        // Keys are the lowercased property names expected by the page context schema. Null fields
        // are kept as entries with a null value rather than dropped, so every key is always
        // present in the map.
        return mapOf(
            "pagename" to pageName,
            "pageid" to pageId,
            "pageurl" to pageUrl,
            "pagetitle" to pageTitle,
            "domain" to domain,
            "pagepath" to pagePath,
            "pageparams" to pageParams,
            "pagefragment" to pageFragment,
            "pagetype" to pageType,
            "pagestate" to pageState,
            "pagelanguage" to pageLanguage,
            "sitesection1" to siteSection1,
            "sitesection2" to siteSection2,
            "sitesection3" to siteSection3,
            "sitesection4" to siteSection4,
            "sitesection5" to siteSection5,
            "labels" to labels,
            "category" to category,
            "cms" to cms,
            "touchpointbrand" to touchpointBrand.ebaName,
            "contentbrand" to contentBrand.ebaName,
            "programbrand" to programBrand,
            "viewportsize" to viewportSize
        )
    }

    /**
     * The schema URI defaults to version 1-2-1; changing keys in toMap without moving to a
     * matching schema version would send fields the schema does not describe.
     */
    companion object {
        private const val pageContextSchema = "iglu:be.zaltator/context_page/jsonschema/1-2-1"

        /**
         * Builds a Page from a Uri instead of separate URL parts. Parameters that don't come from
         * the Uri are passed through unchanged, and schema always takes its default.
         */
        fun fromUri(
            pageName: String,
            touchpointBrand: TouchPointBrand,
            contentBrand: ContentBrand,
            pageId: String? = null,
            pageTitle: String? = null,
            uri: Uri? = null,
            pageType: String? = null,
            pageState: String? = null,
            pageLanguage: String? = null,
            siteSection1: String? = null,
            siteSection2: String? = null,
            siteSection3: String? = null,
            siteSection4: String? = null,
            siteSection5: String? = null,
            labels: String? = null,
            category: String? = null,
            cms: String? = null,
            programBrand: String? = null,
            viewportSize: String? = null
        ): Page {
            // Only the full URL is stored as given; host, path, query and fragment below come from
            // Uri's decoded accessors, so a "%20" in the query becomes a space in pageParams but
            // stays encoded in pageUrl. With a null uri all five stay null.
            val pageUrl = uri?.toString()
            val domain = uri?.host
            val pagePath = uri?.path
            val pageParams = uri?.query
            val pageFragment = uri?.fragment

            // Arguments are positional and follow the constructor order, not the order of
            // fromUri's parameters: pageType and pageState sit before pageTitle here. Reordering
            // the constructor's properties silently shifts values between same-typed String
            // fields.
            return Page(
                pageName,
                pageId,
                pageUrl,
                pageType,
                pageState,
                pageTitle,
                domain,
                pagePath,
                pageParams,
                pageFragment,
                pageLanguage,
                siteSection1,
                siteSection2,
                siteSection3,
                siteSection4,
                siteSection5,
                labels,
                category,
                cms,
                touchpointBrand,
                contentBrand,
                programBrand,
                viewportSize
            )
        }
    }
}
