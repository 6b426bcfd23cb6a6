package io.mivezo.presentation.shop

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
import io.mivezo.data.shop.remote.ShopApi
import io.mivezo.data.shop.repository.ShopRepository
import io.mivezo.domain.core.usecase.FlowUseCase
import io.mivezo.domain.credit.model.BalanceCurrency
import io.mivezo.domain.profile.model.UserProfile
import io.mivezo.domain.shop.model.GiftCardPrice
import io.mivezo.domain.shop.usecase.CreateGiftCardPurchaseOrderUseCase
import io.mivezo.presentation.shop.giftcard.model.GiftCardPurchaseSummaryModel
import io.mivezo.presentation.shop.giftcard.viewmodel.ShopGiftCardViewModel
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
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

/** A gift card ordered from its screen's view model (run with -Dmivezo.server.url): the order is paid with credit. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShopGiftCardViewModelTest {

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
    private val profile = object : ProfileRepository {
        override fun getProfile() = UserProfile(did, emptyList())
        override fun save(profile: UserProfile) = Unit
    }

    @Test
    fun aFixedPriceCardOrderedWithCreditLowersTheCredit() = runBlocking {
        assumeTrue(ServerUrlOverride.baseUrl != null)
        val orderId = BuyCreditRepository(CreditApi(client), device).generateStripeOrder(30000f, "TZS")
        client.get("http://stand-in/stub/credit/pay/$orderId?did=$did")
        val shop = ShopRepository(ShopApi(client), device)
        val card = shop.getProductsByBrand(shop.getProductsByCountry().first()).first()
        val vm = ShopGiftCardViewModel(
            card,
            AndroidStringResolver(RuntimeEnvironment.getApplication()),
            device,
            shop,
            object : FlowUseCase<Unit, BalanceCurrency>() { override fun createFlow(input: Unit) = emptyFlow<BalanceCurrency>() },
            CreateGiftCardPurchaseOrderUseCase(shop, profile),
        )

        val price = (vm.giftCardPriceRequests.first { it is UiState.Success } as UiState.Success<*>).data as GiftCardPrice.GiftCardFixedPrice
        vm.updateCreditBalance(price.prices.first())
        vm.updateRecipient("friend@example.com")
        val result = vm.onPayButtonClicked().toList().last() as UiState.Success<GiftCardPurchaseSummaryModel>

        assertEquals("friend@example.com", result.data.recipientEmail)
        assertEquals(5000.0, CreditRepository(CreditApi(client)).getBalance(did, "TZ").first().balances.single().amount, 0.0)
    }
}
