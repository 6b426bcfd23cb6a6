package io.mivezo.data.alchemypay

import android.app.Application
import app.core.AddressParser
import app.core.CardanoAddress
import app.core.DeviceRepository
import app.core.PriceParams
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import io.mivezo.data.alchemypay.remote.AlchemyPayApi
import io.mivezo.data.alchemypay.repository.AlchemyPayRepository
import io.mivezo.data.remote.ServerUrlOverride
import io.mivezo.data.wallet.gravity.remote.WalletGravityApi
import io.mivezo.data.wallet.gravity.repository.WalletGravityRepository
import io.mivezo.data.wallet.pool.remote.CardanoPoolApi
import io.mivezo.domain.alchemypay.usecase.GetAlchemyCryptoUseCase
import io.mivezo.domain.alchemypay.usecase.GetAlchemyCurrenciesUseCase
import io.mivezo.domain.alchemypay.usecase.GetAlchemyFiatUseCase
import io.mivezo.domain.alchemypay.usecase.GetAlchemyPricesUseCase
import app.core.AlchemyPayDataSource
import app.core.CheckoutRequest
import io.mivezo.data.alchemypay.di.createAlchemyPayModule
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** Buy crypto's and the wallet's server calls against the stand-in (run with -Dmivezo.server.url). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuyCryptoAndWalletServerTest {

    private val client = HttpClient(OkHttp) {
        engine { addInterceptor(ServerUrlOverride) }
        expectSuccess = true
        defaultRequest { contentType(ContentType.Application.Json) }
        install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true; explicitNulls = false }) }
    }

    /** A device in Germany: the use cases price in EUR. */
    private val device = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DeviceRepository::class.java)) { _, method, _ ->
        if (method.name == "getCountryCode") "DE" else null
    } as DeviceRepository

    @Test
    fun buyCryptoQuotesAndHandsOverToThePaymentPage() = runBlocking {
        assumeTrue(ServerUrlOverride.baseUrl != null)
        val repository = AlchemyPayRepository(AlchemyPayApi(client))
        val (fiats, cryptos) = GetAlchemyCurrenciesUseCase(
            GetAlchemyFiatUseCase(repository, device),
            GetAlchemyCryptoUseCase(repository, device),
        )(Unit).getOrThrow()
        assertEquals(setOf("EUR"), fiats.map { it.currency }.toSet())
        assertEquals(listOf("ADA" to "ADA"), cryptos.map { it.crypto to it.network })

        val params = PriceParams("ADA", "ADA", "EUR", "DE", "100", fiats.first().payWayCode)
        val (_, price) = GetAlchemyPricesUseCase(repository)(listOf(params)).getOrThrow().single()
        assertEquals("ADA", price.cryptoSymbol)
        assertTrue(price.cryptoAmount.toDouble() > 0)

        val address = CardanoAddress(ByteArray(57) { it.toByte() }.also { it[0] = 0x00 }).bech32Address
        val url = repository.getCheckoutPageUrl(
            "did:example:buyer", "ADA",
            CheckoutRequest("buyer@example.com", "100", "EUR", "ADA", address, params.payWayCode, "DE"),
        )
        assertTrue(url, url.contains("stub/alchemypay/pay/"))
    }

    @Test
    fun walletRatesRegistrationAndPools() = runBlocking {
        assumeTrue(ServerUrlOverride.baseUrl != null)
        val gravity = WalletGravityRepository(WalletGravityApi(client))
        assertTrue(gravity.getExchangeRates().getValue("ADA") > 0)
        val address = CardanoAddress(ByteArray(57) { it.toByte() }.also { it[0] = 0x00 })
        assertTrue(address.bech32Address.startsWith("addr_test1"))
        assertEquals(address.bech32Address, AddressParser.parse(address.bech32Address)!!.bech32Address)
        runCatching { gravity.registerWallet(address) }

        val pools = CardanoPoolApi(client)
        val banned = pools.getBannedStakePools().map { it.poolId }
        val listed = pools.getStakePools().filter { it.poolId !in banned }
        assertTrue(listed.isNotEmpty())
        assertEquals(listed.first().poolId, pools.getStakePool(listed.first().poolId!!).poolId)
    }

    @Test
    fun alchemyPayModuleLoadsAndGivesTheRepository() {
        val koin = startKoin { modules(createAlchemyPayModule(false)) }.koin
        try {
            assertTrue(koin.get<AlchemyPayDataSource>() is AlchemyPayRepository)
        } finally {
            stopKoin()
        }
    }
}
