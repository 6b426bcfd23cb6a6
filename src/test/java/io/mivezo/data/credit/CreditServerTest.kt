package io.mivezo.data.credit

import android.app.Application
import app.core.DeviceRepository
import app.core.SwitchFormContainer
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import io.mivezo.data.credit.buy.repository.BuyCreditRepository
import io.mivezo.data.credit.remote.CreditApi
import io.mivezo.data.remote.ServerUrlOverride
import io.mivezo.domain.credit.buy.model.PaymentProvider
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** Buying credit against the stand-in (run with -Dmivezo.server.url): only the provider form gives a form. */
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
