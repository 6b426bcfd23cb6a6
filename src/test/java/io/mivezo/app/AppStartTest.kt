package io.mivezo.app

import app.core.BreathNodeProvider
import app.core.DeviceRepository
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app starts from its manifest and, with `mivezo.server.url` pointing at the stand-in server
 * (.ci/run starts it), fetches its breath-node configuration from there.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun startsAndFetchesTheBreathNodeConfigurationFromTheServer() {
        assertTrue(RuntimeEnvironment.getApplication() is MiveZoApp)
        val koin = GlobalContext.get()

        val configuration = runBlocking { koin.get<BreathNodeProvider>().getBreathNodeConfiguration(true) }

        val server = URI(System.getProperty("mivezo.server.url"))
        assertEquals(server.authority, URI(configuration.url).authority)
        assertEquals(configuration.countryCode, koin.get<DeviceRepository>().countryCode)
    }
}
