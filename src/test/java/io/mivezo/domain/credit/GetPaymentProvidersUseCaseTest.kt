/*
 * Sets the FeatureStore flags and checks which payment providers GetPaymentProvidersUseCase
 * returns. The repository always lists only the card provider. Mobile money must therefore come
 * from the use case itself, and the card provider must appear only when its flag is set.
 * FeatureStore is shared across tests, so the flags are cleared after each one.
 */
package io.mivezo.domain.credit

import android.app.Application
import app.core.BuyCreditRepositoryContract
import app.core.FeatureStore
import app.core.SwitchFormContainer
import io.mivezo.domain.config.model.Feature
import io.mivezo.domain.credit.buy.model.PaymentProvider
import io.mivezo.domain.credit.buy.usecase.GetPaymentProvidersUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Which ways to add credit the user is offered, by the card-payment and mobile-money flags. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetPaymentProvidersUseCaseTest {

    private val repository = object : BuyCreditRepositoryContract {
        // The order and form calls throw, so the use case must build its list without them.
        override suspend fun generateStripeOrder(amount: Float, currencyCode: String) = throw UnsupportedOperationException()
        override suspend fun obtainProviderFormData(provider: PaymentProvider, amount: Float): SwitchFormContainer = throw UnsupportedOperationException()
        override suspend fun getPaymentProviders() = listOf<PaymentProvider>(PaymentProvider.Stripe.INSTANCE)
    }
    private val useCase = GetPaymentProvidersUseCase(repository)

    /**
     * Flags left in the shared FeatureStore would change the providers other tests see.
     */
    @After
    fun clearFlags() = FeatureStore.clear()

    @Test
    fun mobileMoneyComesFirstAndWithoutEitherFlagNothingIsOffered() = runBlocking {
        FeatureStore.setFeatures(listOf(Feature.CARD_PAYMENT, Feature.MOBILE_MONEY))
        // Mobile money is listed first, even though the repository returns only the card provider.
        assertEquals(listOf(PaymentProvider.MobileMoney.INSTANCE, PaymentProvider.Stripe.INSTANCE), useCase(Unit).getOrThrow())

        FeatureStore.setFeatures(listOf(Feature.MOBILE_MONEY))
        assertEquals(listOf(PaymentProvider.MobileMoney.INSTANCE), useCase(Unit).getOrThrow())

        FeatureStore.setFeatures(emptyList())
        // With no flags set, the result is a failure rather than an empty list.
        assertTrue(useCase(Unit).isFailure)
    }
}
