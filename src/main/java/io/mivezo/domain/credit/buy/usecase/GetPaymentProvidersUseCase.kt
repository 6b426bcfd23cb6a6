/*
 * Builds the list of payment providers from two feature flags: card payment brings in the
 * repository's providers, mobile money adds the single MobileMoney entry, and when both are on
 * MobileMoney comes first.
 */
package io.mivezo.domain.credit.buy.usecase

import app.core.BuyCreditRepositoryContract
import app.core.FeatureStore
import app.core.throwError
import io.mivezo.domain.config.model.Feature
import io.mivezo.domain.core.usecase.UseCase
import io.mivezo.domain.credit.buy.model.PaymentProvider

class GetPaymentProvidersUseCase(
    private val repository: BuyCreditRepositoryContract
) : UseCase<Unit, List<PaymentProvider>>(null) {

    internal suspend fun execute(): List<PaymentProvider> {
        return when {
            // Only the two branches that need card payment call the repository, so with mobile
            // money alone no repository call is made.
            FeatureStore.isFeatureEnabled(Feature.CARD_PAYMENT) &&
                    FeatureStore.isFeatureEnabled(Feature.MOBILE_MONEY) -> listOf(PaymentProvider.MobileMoney.INSTANCE) + repository.getPaymentProviders()

            FeatureStore.isFeatureEnabled(Feature.CARD_PAYMENT) -> repository.getPaymentProviders()

            FeatureStore.isFeatureEnabled(Feature.MOBILE_MONEY) -> listOf(PaymentProvider.MobileMoney.INSTANCE)

            // Neither card payment nor mobile money is enabled
            else -> throwError()
        }
    }

    override suspend fun execute(param: Unit): List<PaymentProvider> = execute()
}
