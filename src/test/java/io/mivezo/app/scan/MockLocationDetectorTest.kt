package io.mivezo.app.scan

import android.app.Application
import android.location.Location
import android.location.LocationManager
import app.core.MockLocationDetector
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Scanning skips a fix that a mock provider gave: the detector tells it from a real one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MockLocationDetectorTest {
    private fun fix(mock: Boolean) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = 39.5326
        longitude = -119.8144
        isMock = mock
    }

    @Test
    fun aMockedFixIsToldFromARealOne() {
        assertTrue(MockLocationDetector.isMockLocation(fix(mock = true)))
        assertFalse(MockLocationDetector.isMockLocation(fix(mock = false)))
    }
}
