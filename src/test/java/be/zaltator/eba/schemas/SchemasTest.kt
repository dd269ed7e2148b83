/*
 * Builds analytics events and contexts as SelfDescribing values and checks both halves of each:
 * the schema URI and the map toMap returns. Keys are lowercase without separators, and every field
 * appears as a key even when its value is null, which is why map sizes are checked.
 */
package be.zaltator.eba.schemas

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import v6.SelfDescribing

@RunWith(RobolectricTestRunner::class)
class SchemasTest {

    @Test
    fun pageImpressionWithPageContextFromUri() {
        val event: SelfDescribing = PageImpression(timestamp = 1234L)
        // fromUri splits the URI into page fields: host, path, query and fragment, while the full
        // URL is kept as given.
        val page: SelfDescribing = Page.fromUri(
            pageName = "Home",
            touchpointBrand = TouchPointBrand.sporza,
            contentBrand = ContentBrand.sporza,
            pageTitle = "Sporza",
            uri = Uri.parse("https://sporza.example/nl/voetbal?q=a%20b#top"),
            pageType = "overview"
        )

        assertEquals("iglu:be.zaltator/page_impression/jsonschema/1-1-0", event.schema)
        assertEquals(mapOf("timestamp" to 1234L), event.toMap())
        assertEquals("iglu:be.zaltator/context_page/jsonschema/1-2-1", page.schema)
        val map = page.toMap()
        // 23 keys in all, so fields not set here are still present with null values, such as
        // pagestate below.
        assertEquals(23, map.size)
        assertEquals("Home", map["pagename"])
        // The full URL keeps its encoding while the query field comes back decoded, %20 becoming a
        // space.
        assertEquals("https://sporza.example/nl/voetbal?q=a%20b#top", map["pageurl"])
        assertEquals("sporza.example", map["domain"])
        assertEquals("/nl/voetbal", map["pagepath"])
        assertEquals("q=a b", map["pageparams"])
        assertEquals("top", map["pagefragment"])
        assertEquals("overview", map["pagetype"])
        assertEquals("Sporza", map["pagetitle"])
        assertEquals("sporza", map["touchpointbrand"])
        assertEquals("sporza", map["contentbrand"])
        assertEquals(null, map["pagestate"])
    }

    @Test
    fun mediaSessionStartWithItsContexts() {
        val event: SelfDescribing = MediaSessionStart(timestamp = 99L)
        // Positional arguments fill the fields in declaration order; the maps below show which key
        // each position gets.
        val contexts: kotlin.collections.List<SelfDescribing> = listOf(
            MediaSession("s2", "s1", null, 12, null),
            Player("exo", null, "p1", Environment.native),
            MediaQoe(720, null, 3, null, null, null, "avc1", null, StreamingProtocol.dash, null)
        )

        assertEquals("iglu:be.zaltator/media_sessionstart/jsonschema/1-1-0", event.schema)
        assertEquals(mapOf("timestamp" to 99L), event.toMap())
        assertEquals(
            listOf(
                "iglu:be.zaltator/context_mediasession/jsonschema/1-1-2",
                "iglu:be.zaltator/context_player/jsonschema/1-1-1",
                "iglu:be.zaltator/context_mediaqoe/jsonschema/1-1-1"
            ),
            contexts.map { it.schema }
        )
        // Nulls are kept as entries, so the map equals one that lists them.
        assertEquals(
            mapOf(
                "mediasessionid" to "s2", "originalmediasessionid" to "s1",
                "previousmediasessionid" to null, "mediaplayhead" to 12, "markerpercentage" to null
            ),
            contexts[0].toMap()
        )
        // Enum values go into the map as their names, e.g. Environment.native as native.
        assertEquals(
            mapOf("playername" to "exo", "playerversion" to null, "playerid" to "p1", "environment" to "native"),
            contexts[1].toMap()
        )
        val qoe = contexts[2].toMap()
        // Ten entries: every MediaQoe field is present, set or not, and StreamingProtocol.dash is
        // stored as its name.
        assertEquals(10, qoe.size)
        assertEquals(720, qoe["videoquality"])
        assertEquals("avc1", qoe["videocodec"])
        assertEquals("dash", qoe["streamingprotocol"])
        assertEquals(null, qoe["cdn"])
    }

    @Test
    fun pushContext() {
        val push: SelfDescribing = Push("job-7")

        // A push context holds only its id.
        assertEquals("iglu:be.zaltator/context_push/jsonschema/1-1-0", push.schema)
        assertEquals(mapOf("pushid" to "job-7"), push.toMap())
    }
}
