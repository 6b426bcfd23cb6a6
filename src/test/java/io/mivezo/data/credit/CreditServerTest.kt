package io.mivezo.data.credit

import android.app.Application
import app.core.DeviceRepository
import app.core.SwitchFormContainer
import app.core.TransactionPageParams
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
import io.mivezo.data.credit.transaction.repository.CreditTransactionsRepository
import io.mivezo.data.remote.ServerUrlOverride
import io.mivezo.domain.credit.buy.model.PaymentProvider
import io.mivezo.domain.credit.model.BalanceCurrency
import io.mivezo.domain.credit.transaction.model.CreditTransaction
import io.mivezo.domain.credit.transaction.model.CreditTransactionType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.time.Duration
import java.time.Instant
import java.util.UUID

/** Credit against the stand-in (run with -Dmivezo.server.url): balance, paged history, buying credit. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreditServerTest {

    private val client = HttpClient(OkHttp) {
        engine { addInterceptor(ServerUrlOverride) }
        expectSuccess = true
        defaultRequest { contentType(ContentType.Application.Json) }
        install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true; explicitNulls = false }) }
    }
    private val api = CreditApi(client)
    private val device = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DeviceRepository::class.java)) { _, method, _ ->
        if (method.name == "getCountryCode") "TZ" else null
    } as DeviceRepository
    private val buy = BuyCreditRepository(api, device)
    private val did = "did:test:" + UUID.randomUUID()

    /** A card order, paid on its payment page. */
    private suspend fun buyCredit(amount: Float) {
        val orderId = buy.generateStripeOrder(amount, "TZS")
        client.get("http://stand-in/stub/credit/pay/$orderId?did=$did")
    }

    @Test
    fun aPaidCardOrderRaisesTheBalanceAndIsListedInPages() = runBlocking {
        assumeTrue(ServerUrlOverride.baseUrl != null)
        val balance = CreditRepository(api)
        assertEquals(listOf(BalanceCurrency(0.0, "TZS")), balance.getBalance(did, "TZ").first().balances)

        buyCredit(2500f)
        buyCredit(1000f)
        buyCredit(500f)
        // The cached balance comes first, then the fetched one.
        assertEquals(listOf(0.0, 4000.0), balance.getBalance(did, "TZ").take(2).toList().map { it.balances.single().amount })

        val history = CreditTransactionsRepository(api)
        val now = Instant.now()
        val first = history.getTransactionPage(TransactionPageParams(did, now - Duration.ofDays(365), now + Duration.ofHours(1), 2, 1))
        assertTrue(first.hasMore)
        val top = first.result.first() as CreditTransaction.TopUpTransaction
        assertEquals(500.0, top.amount, 0.0)
        assertEquals(CreditTransactionType.RECEIVED, top.transactionType)
        val second = history.getTransactionPage(TransactionPageParams(did, now - Duration.ofDays(365), now + Duration.ofHours(1), 2, 2))
        assertFalse(second.hasMore)
        assertEquals(listOf(2500.0), second.result.map { it.amount })
    }

    @Test
    fun providersOfTheCountryAndOnlyTheFormProviderGivesAForm() = runBlocking {
        assumeTrue(ServerUrlOverride.baseUrl != null)
        val providers = buy.getPaymentProviders()
        assertTrue(PaymentProvider.Stripe.INSTANCE in providers)
        val switch = providers.filterIsInstance<PaymentProvider.SwitchProvider>().single()
        val form = buy.obtainProviderFormData(switch, 1500f) as SwitchFormContainer.SwitchFormData
        assertTrue(form.html, form.html.contains("1500.0"))
        assertTrue(runCatching { buy.obtainProviderFormData(PaymentProvider.Stripe.INSTANCE, 1500f) }.isFailure)
    }
}
