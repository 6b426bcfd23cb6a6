package io.mivezo.data.shop

import android.app.Application
import app.core.DeviceRepository
import app.core.GiftCardOrderInput
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.get
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import io.mivezo.data.credit.buy.repository.BuyCreditRepository
import io.mivezo.data.credit.remote.CreditApi
import io.mivezo.data.credit.repository.CreditRepository
import io.mivezo.data.remote.ServerUrlOverride
import io.mivezo.data.shop.remote.ShopApi
import io.mivezo.data.shop.repository.ShopRepository
import kotlinx.coroutines.flow.first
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
import java.util.UUID

/** The gift-card shop against the stand-in (run with -Dmivezo.server.url): products, prices, an order paid with credit. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiftCardShopServerTest {

    private val client = HttpClient(OkHttp) {
        engine { addInterceptor(ServerUrlOverride) }
        expectSuccess = true
        defaultRequest { contentType(ContentType.Application.Json) }
        install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true; explicitNulls = false }) }
    }
    private val device = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DeviceRepository::class.java)) { _, method, _ ->
        if (method.name == "getCountryCode") "TZ" else null
    } as DeviceRepository
    private val did = "did:test:" + UUID.randomUUID()

    @Test
    fun aGiftCardBoughtWithCreditLowersTheCredit() = runBlocking {
        assumeTrue(ServerUrlOverride.baseUrl != null)
        val orderId = BuyCreditRepository(CreditApi(client), device).generateStripeOrder(30000f, "TZS")
        client.get("http://stand-in/stub/credit/pay/$orderId?did=$did")

        val shop = ShopRepository(ShopApi(client), device)
        val brands = shop.getProductsByCountry()
        assertEquals(listOf("Books", "Games"), brands.map { it.name })
        val cards = shop.getProductsByBrand(brands.first())
        assertEquals(listOf("10", "25", "50"), cards.map { it.fixedPrice!!.prices.single().fiatValue })
        val card = cards.first()
        val price = card.fixedPrice!!.prices.single()
        assertEquals(25000.0, price.wucsValue.toDouble(), 0.0)

        val order = GiftCardOrderInput(did, card, 1, price, null, null, card.fixedPrice!!.expires, price.hash, "friend@example.com")
        shop.createGiftCardOrder(order)
        assertEquals(5000.0, CreditRepository(CreditApi(client)).getBalance(did, "TZ").first().balances.single().amount, 0.0)

        // The rest of the credit does not cover a second card.
        assertTrue(runCatching { shop.createGiftCardOrder(order) }.isFailure)
    }
}
