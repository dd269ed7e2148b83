/*
 * Checks the stored string form of playback progress: deserialize and serialize round-trip the
 * comma-separated values, and isNearEnd marks a position close to the end.
 */
package app.tracking.progress

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ProgressCodecTest {

    @Test
    fun storedProgressRoundTripsAndNearEndIsNotResumed() {
        val progress = "585.5,600.0,1623000000".deserialize()
        assertEquals(Progress(585.5, 600.0, 1623000000), progress)
        assertEquals("585.5,600.0,1623000000", progress.serialize())
        // The cut-off lies between these two cases: 14.5 short of 600 counts as near the end, 16
        // short does not.
        assertTrue(progress.isNearEnd())
        assertFalse(Progress(584.0, 600.0, 0).isNearEnd())
    }

    /**
     * With two fields instead of three, deserialize reads past the split parts.
     */
    @Test(expected = IndexOutOfBoundsException::class)
    fun malformedProgressThrows() {
        "12.0,600.0".deserialize()
    }
}
