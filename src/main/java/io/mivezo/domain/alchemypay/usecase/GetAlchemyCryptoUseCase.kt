/*
 * Converts the device country into a currency code, fetches the crypto list for that currency,
 * keeps only the entries that pass the filter, and sorts them with CryptoComparator. A null
 * country code throws through error before the repository is called.
 */
package io.mivezo.domain.alchemypay.usecase

import io.mivezo.domain.alchemypay.model.AlchemyCrypto
import io.mivezo.domain.core.usecase.UseCase
import io.mivezo.data.alchemypay.repository.AlchemyPayRepository
import shared.CryptoComparator
import app.core.DeviceRepository
import shared.appLanguage
import java.util.Currency
import java.util.Locale

class GetAlchemyCryptoUseCase(
    private val cryptoRepository: AlchemyPayRepository,
    private val countryProvider: DeviceRepository
) : UseCase<Unit, List<AlchemyCrypto>>() {

    override suspend fun execute(input: Unit): List<AlchemyCrypto> {
        // "HR" is fixed to "EUR" and "ZZ" to the literal "--". Any other code goes through
        // Currency.getInstance with a Locale built from the app's formatter language and that
        // country, which throws IllegalArgumentException when no currency is known for it.
        return cryptoRepository.getCryptoCurrencyCoinsList(
            countryProvider.getCountryCode()?.let { countryCode ->
                when (countryCode) {
                    "HR" -> "EUR"
                    "ZZ" -> "--"
                    else -> Currency.getInstance(Locale(appLanguage.formatterLanguageCode, countryCode))
                        .currencyCode
                }
            }
                ?: error("Missing country code on get crypto AP call")
        )
            .asSequence()
            // Only ADA on the Cardano network ("ADA") is kept
            .filter {
                // Both fields must equal "ADA", so an ADA entry on any other network is dropped
                // before sorting.
                it.crypto == "ADA" &&
                        it.network == "ADA"
            }
            .sortedWith(CryptoComparator())
            .toList()
    }
}
