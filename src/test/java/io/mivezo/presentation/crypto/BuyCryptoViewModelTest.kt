package io.mivezo.presentation.crypto

import android.app.Application
import android.os.Looper
import app.core.AndroidStringResolver
import app.core.CardanoAddress
import app.core.DeviceRepository
import app.core.LoadResult2
import app.core.PaymentMethodOption
import app.core.ProfileRepository
import app.core.ProfileUpdateUseCase
import app.core.TrackingSession
import app.core.UiState
import io.mivezo.data.alchemypay.remote.AlchemyPayApi
import io.mivezo.data.alchemypay.remote.client.createAlchemyPayRemoteClient
import io.mivezo.data.alchemypay.repository.AlchemyPayRepository
import io.mivezo.data.remote.ServerUrlOverride
import io.mivezo.domain.alchemypay.usecase.GetAlchemyCryptoUseCase
import io.mivezo.domain.alchemypay.usecase.GetAlchemyCurrenciesUseCase
import io.mivezo.domain.alchemypay.usecase.GetAlchemyFiatUseCase
import io.mivezo.domain.alchemypay.usecase.GetAlchemyPricesUseCase
import io.mivezo.domain.profile.model.UserProfile
import io.mivezo.domain.wallet.usecase.GetCardanoWalletBaseAddress
import io.mivezo.presentation.crypto.viewmodel.BuyCryptoViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.UUID

/**
 * Buying crypto in Tanzania: the currencies, the ADA quote for a typed amount and the order come
 * from the stand-in's Alchemy Pay (run with -Dmivezo.server.url); the order ends at its payment page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuyCryptoViewModelTest {

    private val device = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DeviceRepository::class.java)) { _, method, _ ->
        if (method.name == "getCountryCode") "TZ" else null
    } as DeviceRepository
    private val profiles = object : ProfileRepository {
        private val profile = UserProfile("did:test:" + UUID.randomUUID(), emptyList())
        override fun getProfile() = profile
        override fun save(profile: UserProfile) = Unit
    }
    /** The wallet's base address: a mainnet enterprise address. */
    private val wallet = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TrackingSession::class.java)) { _, method, _ ->
        if (method.name == "getState") CardanoAddress(ByteArray(29) { if (it == 0) 0x61 else it.toByte() }) else null
    } as TrackingSession
    private val repository = AlchemyPayRepository(AlchemyPayApi(createAlchemyPayRemoteClient(false)))
    private val viewModel = BuyCryptoViewModel(
        GetAlchemyCurrenciesUseCase(GetAlchemyFiatUseCase(repository, device), GetAlchemyCryptoUseCase(repository, device)),
        GetAlchemyPricesUseCase(repository),
        GetCardanoWalletBaseAddress(wallet),
        ProfileUpdateUseCase(repository, profiles, device),
        AndroidStringResolver(RuntimeEnvironment.getApplication()),
    )

    /** The currencies load on the main looper while the screen observes them. */
    @Before
    fun loadCurrencies() {
        assumeTrue(ServerUrlOverride.baseUrl != null)
        viewModel.scope.launch { viewModel.currenciesRequest.collect {} }
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.currenciesRequest.value !is UiState.Loading) return
            Thread.sleep(25)
        }
    }

    @Test(timeout = 60_000)
    fun aTypedAmountIsQuotedAndTheOrderEndsAtItsPaymentPage() = runBlocking<Unit> {
        assertEquals("TZS", viewModel.selectedFiatCurrency.value)
        viewModel.fiatAmount.value = "100000"

        val quote = viewModel.priceRequestState.first { it !is UiState.Loading && !(it is UiState.Success && it.data == null) }
        assertEquals(quote.toString(), "ADA", (quote as UiState.Success).data!!.second.cryptoSymbol)

        viewModel.selectedPaymentMethod.value = PaymentMethodOption(viewModel.priceResults.first())
        viewModel.email.value = "buyer@example.com"
        val order = viewModel.onContinueToAlchemyPayButtonPressed().first { it !is UiState.Loading }
        assertTrue(order.toString(), (order as UiState.Success).data.contains("stub/alchemypay/pay/"))
    }

    @Test(timeout = 60_000)
    fun anAmountUnderTheMinimumIsRefused() = runBlocking {
        viewModel.fiatAmount.value = "100"
        assertTrue(viewModel.validFiatAmount.first() is LoadResult2.Failure)
    }
}
