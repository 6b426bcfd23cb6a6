/*
 * Holds the order parameters, and the use case that turns them into a checkout page URL. It
 * combines them with the stored profile's DID and the device's country code.
 */
package app.core

import io.mivezo.domain.core.usecase.UseCase

/** What the user chose for an Alchemy Pay buy order, and the wallet address the crypto goes to. */
data class AlchemyPayOrderParams(
    val email: String,
    val fiatAmount: String,
    val fiatCurrency: String,
    val cryptoCurrency: String,
    val address: String,
    val network: String,
    val payWayCode: String,
)

/**
 * Creates an Alchemy Pay buy order for the user's DID and the device's country, and gives back the
 * URL of its payment page.
 */
class ProfileUpdateUseCase(
    private val dataSource: AlchemyPayDataSource,
    private val profileStore: ProfileRepository,
    private val countryProvider: DeviceRepository,
) : UseCase<AlchemyPayOrderParams, String>() {

    override suspend fun execute(input: AlchemyPayOrderParams): String {
        // Throws IllegalStateException when no profile or DID is stored, before any remote call is
        // made.
        val did = profileStore.getProfile()?.did ?: error("Missing profile DID")
        // Likewise throws when the device reports no country code.
        val country = countryProvider.getCountryCode() ?: error("Missing country code on create order AP call")
        // The network goes as a separate argument. The other fields, with the country last, form
        // the CheckoutRequest, and their order must match its constructor.
        return dataSource.getCheckoutPageUrl(
            did,
            input.network,
            CheckoutRequest(
                input.email,
                input.fiatAmount,
                input.fiatCurrency,
                input.cryptoCurrency,
                input.address,
                input.payWayCode,
                country,
            ),
        )
    }
}
