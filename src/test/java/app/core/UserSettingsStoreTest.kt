/*
 * Robolectric tests that run UserSettingsStore over real SharedPreferences-backed settings. Each
 * test writes values, calls clear or moves the foreground time back, and reads back through the
 * store's getters. The assertions pin down which keys clear(false) spares, which ones clear(true)
 * also removes, and where the session-expiry cut-off lies.
 */
package app.core

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.russhwolf.settings.SharedPreferencesSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The device settings the splash and onboarding rest on: what a logout keeps, and session expiry. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserSettingsStoreTest {

    /**
     * JUnit builds a new test instance and Robolectric a new application for each test, so every
     * test starts with an empty store.
     */
    private val store = UserSettingsStore(SharedPreferencesSettings.Factory(RuntimeEnvironment.getApplication()))

    @Test
    fun clearKeepsOnboardingAndCountryUnlessEverythingGoes() {
        store.setIntroCompleted(true)
        store.setScanGuideCompleted(true)
        store.setCountryCode("TZ")
        store.setUserEmail("user@example.com")
        store.setLoggedIn()

        // clear(false) keeps the intro and scan-guide flags and the country, while the e-mail and
        // the login flag go.
        store.clear(false)
        assertTrue(store.isIntroCompleted())
        assertTrue(store.isScanGuideCompleted())
        assertEquals("TZ", store.getCountryCode())
        assertNull(store.getUserEmail())
        assertFalse(store.isUserLoggedIn())

        // With true, the values that clear(false) spared go too.
        store.clear(true)
        assertFalse(store.isIntroCompleted())
        assertNull(store.getCountryCode())
    }

    @Test
    fun selectedCountrySurvivesAsTheBreathNodeCountry() {
        store.setCountryCode("KE")
        store.setBreathnodeCountryCode("TZ")
        store.setUserCountrySelected()

        // After clear(false), the country reads as the breath-node code TZ rather than the KE set
        // earlier, and the selected flag is reset.
        store.clear(false)
        assertEquals("TZ", store.getCountryCode())
        assertFalse(store.isUserCountrySelected())
    }

    @Test
    fun sessionExpiresThreeMinutesAfterTheAppLeftTheForeground() {
        store.setLoggedIn()
        // 60,000 ms is well inside the window. 181,000 ms is one second past three minutes
        // (180,000 ms), so only the second setting expires the session.
        store.setLastForegroundTime(System.currentTimeMillis() - 60_000)
        assertFalse(store.isSessionExpired())
        store.setLastForegroundTime(System.currentTimeMillis() - 181_000)
        assertTrue(store.isSessionExpired())
    }
}
