package io.mivezo.data.credit.buy.repository

import app.core.BuyCreditRepositoryContract
import app.core.CreateStripeOrderRequest
import app.core.CreditRemoteSource
import app.core.DeviceRepository
import app.core.PaymentProvidersRequest
import app.core.ProviderFormRequest
import app.core.SwitchFormContainer
import app.core.throwError
import io.mivezo.domain.credit.buy.model.PaymentProvider

internal class BuyCreditRepository(
    private val remoteSource: CreditRemoteSource,
    private val countryResolver: DeviceRepository,
) : BuyCreditRepositoryContract {

    override suspend fun generateStripeOrder(
        amount: Float,
        email: String,
    ): String = remoteSource.createStripeOrder(
        request = CreateStripeOrderRequest(
            amount = amount,
            email = email,
        )
    ).orderId

    override suspend fun obtainProviderFormData(
        provider: PaymentProvider,
        amount: Float,
    ): SwitchFormContainer {
        // Only a SwitchProvider carries a form code; any other provider, Stripe included, ends in
        // throwError before a request is made.
        val switchProvider = provider as? PaymentProvider.SwitchProvider ?: throwError()
        return remoteSource.getProviderForm(
            request = ProviderFormRequest(
                code = switchProvider.code,
                amount = amount.toString(),
            )
        ).let { SwitchFormContainer.SwitchFormData(html = it.html) }
    }

    override suspend fun getPaymentProviders(): List<PaymentProvider> {
        // Without a country code the providers request is never sent.
        val countryCode = countryResolver.getCountryCode() ?: throwError(message = "Missing country code")

        return remoteSource.getPaymentProviders(
            request = PaymentProvidersRequest(
                countryCode = countryCode
            )
        ).providers.map { model ->
            when {
                // Type matching is exact and case-sensitive. Unknown types become
                // UnsupportedProvider, so the result keeps one entry per response item.
                model.type == "switch" -> {
                    PaymentProvider.SwitchProvider(
                        code = model.code,
                        name = model.name,
                        logo = model.logo,
                    )
                }

                // A "revolut" entry maps to Stripe, and its code, name and logo are not kept.
                model.type == "revolut" -> {
                    PaymentProvider.Stripe
                }

                else -> {
                    PaymentProvider.UnsupportedProvider(
                        code = model.code,
                        name = model.name,
                    )
                }
            }
        }
    }
}
