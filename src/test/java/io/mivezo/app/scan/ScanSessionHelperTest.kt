/*
 * Builds a session whose start time lies one minute back, finishes it through ScanSessionHelper
 * and reads it back from scanningSessionData. The test checks the stop method and that the
 * duration equals stop minus start in milliseconds.
 */
package io.mivezo.app.scan

import app.core.ScanSessionData
import app.core.ScanSessionHelper
import app.core.SessionAccuracyData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A stopped scan's session records how it was stopped, when, and how long it ran. */
class ScanSessionHelperTest {

    @Test
    fun finishingASessionRecordsItsStopAndLength() {
        // Starting one minute back means the duration must be at least 60,000 ms; for example, a
        // stop 60,012 ms after start gives "60012".
        val start = System.currentTimeMillis() - 60_000
        val helper = ScanSessionHelper()
        helper.session = ScanSessionData(0, "m", "model", "15", "1.0", SessionAccuracyData(start.toString(), null, null),
            null, "CUSTOM", "SIXTY_SECONDS", ArrayList())

        helper.finishSession("button_press")

        val session = helper.scanningSessionData
        assertEquals("button_press", session.stopMethod)
        val stop = session.accuracy.stopTime!!.toLong()
        // The duration is stored as a string of milliseconds, so it is compared as text.
        assertEquals((stop - start).toString(), session.accuracy.scanDuration)
        assertTrue(stop - start >= 60_000)
    }
}
