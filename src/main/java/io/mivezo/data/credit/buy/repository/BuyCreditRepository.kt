/*
 * Implements the credit-purchase contract over a remote source by creating a Stripe order,
 * fetching HTML form data for a Switch provider, and listing payment providers for the device's
 * country. Each provider record is mapped by its type string to a domain PaymentProvider variant.
 */
package io.mivezo.data.credit.buy.repository

import app.core.BuyCreditRepositoryContract
import app.core.CreateStripeOrderRequest
import app.core.CreditRemoteSource
import app.core.DeviceRepository
import app.core.PaymentProvidersRequest
import app.core.PaymentProviderFormDataRequest
import app.core.SwitchFormContainer
import app.core.throwError
import io.mivezo.domain.credit.buy.model.PaymentProvider

internal class BuyCreditRepository(
    private val remoteSource: CreditRemoteSource,
    private val countryResolver: DeviceRepository,
) : BuyCreditRepositoryContract {

    /**
     * Only the orderId from the remote response is returned.
     */
    override suspend fun generateStripeOrder(
        amount: Float,
        currencyCode: String,
    ): String = remoteSource.buyCredits(
        request = CreateStripeOrderRequest(amount, currencyCode)
    ).orderId

    override suspend fun obtainProviderFormData(
        provider: PaymentProvider,
        amount: Float,
    ): SwitchFormContainer {
        // Stripe.INSTANCE, UnsupportedProvider or any other non-Switch variant goes to throwError.
        val switchProvider = provider as? PaymentProvider.SwitchProvider ?: throwError()
        // The amount is sent as Float.toString(), so 10f becomes "10.0".
        return remoteSource.getPaymentProviderFormData(
            request = PaymentProviderFormDataRequest(
                code = switchProvider.code,
                amount = amount.toString(),
            )
        ).let { SwitchFormContainer.SwitchFormData(it.html) }
    }

    override suspend fun getPaymentProviders(): List<PaymentProvider> {
        // A null country code goes to throwError before any network call.
        val countryCode = countryResolver.getCountryCode() ?: throwError(message = "Missing country code")

        return remoteSource.fetchPaymentProviders(
            request = PaymentProvidersRequest(countryCode)
        ).providers.map { model ->
            when {
                // Type matching is exact and case-sensitive, so "Switch" falls through to the else
                // branch.
                model.type == "switch" -> {
                    PaymentProvider.SwitchProvider(model.code, model.name, model.logo)
                }

                // This case keeps no code, name or logo, so two "revolut" records give two
                // identical Stripe.INSTANCE entries.
                model.type == "revolut" -> {
                    PaymentProvider.Stripe.INSTANCE
                }

                else -> {
                    // Unknown types are kept rather than dropped, so the result is always the same
                    // size as the response list.
                    PaymentProvider.UnsupportedProvider(model.code, model.name)
                }
            }
        }
    }
}
