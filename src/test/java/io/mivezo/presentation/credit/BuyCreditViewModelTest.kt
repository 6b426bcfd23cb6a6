/*
 * Builds AddCreditViewModel with a balance flow that never emits, a DeviceRepository proxy fixed
 * on country TZ, and GetPaymentProvidersUseCase over BuyCreditRepository and CreditApi. The test
 * needs a server URL and is skipped without one. The provider flow is collected twice: the first
 * run ends in a loaded list, and the second must give back that same single state.
 */
package io.mivezo.presentation.credit

import android.app.Application
import app.core.AndroidStringResolver
import app.core.DeviceRepository
import app.core.UiState
import io.mivezo.data.alchemypay.standInClient
import io.mivezo.data.credit.buy.repository.BuyCreditRepository
import io.mivezo.data.credit.remote.CreditApi
import io.mivezo.data.remote.ServerUrlOverride
import io.mivezo.domain.core.usecase.FlowUseCase
import io.mivezo.domain.credit.buy.model.PaymentProvider
import io.mivezo.domain.credit.model.BalanceCurrency
import io.mivezo.presentation.credit.buy.viewmodel.AddCreditViewModel
import io.mivezo.domain.credit.buy.usecase.GetPaymentProvidersUseCase
import app.core.FeatureStore
import io.mivezo.domain.config.model.Feature
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** Adding credit: the ways of paying offered for the country, fetched once (the screens' path runs in AddCreditJobTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuyCreditViewModelTest {

    /**
     * Only getCountryCode answers, with TZ; every other DeviceRepository call returns null.
     */
    private val device = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DeviceRepository::class.java)) { _, method, _ ->
        if (method.name == "getCountryCode") "TZ" else null
    } as DeviceRepository
    private val buy = BuyCreditRepository(CreditApi(standInClient()), device)

    @After
    fun stop() {
        // stopKoin and FeatureStore.clear reset global state, so feature flags set here do not
        // carry into later tests.
        stopKoin()
        FeatureStore.clear()
    }

    @Test
    fun addCreditOffersMobileMoneyAndTheProvidersOfTheCountryOnce() = runBlocking {
        // assumeTrue marks the test skipped, not failed, when no server URL override is set.
        assumeTrue(ServerUrlOverride.baseUrl != null)
        // Both payment features are switched on before the view model is built, ahead of the
        // expectations below: mobile money first and at least one switch provider.
        FeatureStore.setFeatures(listOf(Feature.CARD_PAYMENT, Feature.MOBILE_MONEY))
        val viewModel = AddCreditViewModel(
            AndroidStringResolver(RuntimeEnvironment.getApplication()),
            object : FlowUseCase<Unit, BalanceCurrency>() { override fun createFlow(input: Unit) = emptyFlow<BalanceCurrency>() },
            GetPaymentProvidersUseCase(buy),
            device,
        )
        // toList waits for the flow to complete, and the last state it held must be a Success.
        val loaded = viewModel.paymentProviders().toList().last() as UiState.Success
        assertEquals(PaymentProvider.MobileMoney.INSTANCE, loaded.data.first())
        assertTrue(loaded.data.any { it is PaymentProvider.SwitchProvider })
        // Loaded providers are served again without a request.
        assertEquals(listOf(loaded), viewModel.paymentProviders().toList())
    }
}
