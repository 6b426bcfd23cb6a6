package io.mivezo.data.wallet

import android.app.Application
import io.mivezo.data.remote.ServerUrlOverride
import io.mivezo.data.wallet.registry.di.createRegistryDataModule
import io.mivezo.data.wallet.registry.remote.TokenRegistryApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Assets and NFTs (job 2): an asset's metadata from the token registry, through the registry module's client (run with -Dmivezo.server.url). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TokenRegistryServerTest {

    @Test
    fun readsAnAssetsMetadataAndRefusesAnUnknownSubject() = runBlocking {
        assumeTrue(ServerUrlOverride.baseUrl != null)
        val koin = startKoin { modules(createRegistryDataModule(false)) }.koin
        try {
            val registry = koin.get<TokenRegistryApi>()
            val stub = registry.getTokenRegistryMetadata("5a3b5c0e5d1e6f7a8b9c0d1e2f3a4b5c6d7e8f9a0b1c2d3e4f5a6b7c53747562436f696e")
            assertEquals("STUB", stub.ticker.value)
            assertEquals("6", stub.decimals.value)
            assertEquals("5a3b5c0e5d1e6f7a8b9c0d1e2f3a4b5c6d7e8f9a0b1c2d3e4f5a6b7c", stub.policy)
            assertTrue(runCatching { registry.getTokenRegistryMetadata("00ff") }.isFailure)
        } finally {
            stopKoin()
        }
    }
}
