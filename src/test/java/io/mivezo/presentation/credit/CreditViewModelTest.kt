package io.mivezo.presentation.credit

import android.app.Application
import app.core.AndroidStringResolver
import app.core.DeviceRepository
import app.core.ProfileRepository
import app.core.UiState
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
import io.mivezo.domain.credit.model.BalanceCurrency
import io.mivezo.domain.credit.usecase.GetCreditBalanceUseCase
import io.mivezo.domain.profile.model.UserProfile
import io.mivezo.presentation.credit.viewmodel.CreditViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.UUID

/** The credit screen's balance: the user's credit in the country's currency, from the stand-in (run with -Dmivezo.server.url). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreditViewModelTest {

    private val client = HttpClient(OkHttp) {
        engine { addInterceptor(ServerUrlOverride) }
        expectSuccess = true
        defaultRequest { contentType(ContentType.Application.Json) }
        install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true; explicitNulls = false }) }
    }
    private val country = MutableStateFlow("TZ")
    private val device = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DeviceRepository::class.java)) { _, method, _ ->
        when (method.name) { "getCountryCode" -> country.value; "getCountryCodeState" -> country; else -> null }
    } as DeviceRepository
    private val did = "did:test:" + UUID.randomUUID()
    private val profiles = object : ProfileRepository {
        override fun getProfile() = UserProfile(did, emptyList())
        override fun save(profile: UserProfile) = Unit
    }

    @Test
    fun theBalanceIsTheCreditInTheCountrysCurrency() = runBlocking {
        assumeTrue(ServerUrlOverride.baseUrl != null)
        val orderId = BuyCreditRepository(CreditApi(client), device).generateStripeOrder(1500f, "TZS")
        client.get("http://stand-in/stub/credit/pay/$orderId?did=$did")

        val balance = GetCreditBalanceUseCase(profiles, CreditRepository(CreditApi(client)), device)
        val viewModel = CreditViewModel(AndroidStringResolver(RuntimeEnvironment.getApplication()), balance, device)
        assertEquals(UiState.Success(BalanceCurrency(1500.0, "TZS")), viewModel.balanceState().first { it is UiState.Success })

        // In another country the same user has no credit in that country's currency yet.
        country.value = "KE"
        assertEquals(UiState.Success(BalanceCurrency(0.0, "KES")), viewModel.balanceState().first { it is UiState.Success })
    }
}
