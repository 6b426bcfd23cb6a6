/*
 * Derives the device's currency code in the same way as the crypto use case. It then fetches every
 * fiat entry from the repository and keeps those that match that currency and a supported payment
 * method.
 */
package io.mivezo.domain.alchemypay.usecase

import io.mivezo.domain.alchemypay.model.AlchemyFiat
import io.mivezo.domain.core.usecase.UseCase
import io.mivezo.domain.wallet.model.PaymentMethodType
import io.mivezo.data.alchemypay.repository.AlchemyPayRepository
import app.core.DeviceRepository
import shared.appLanguage
import java.util.Currency
import java.util.Locale

class GetAlchemyFiatUseCase(
    private val fiatRepository: AlchemyPayRepository,
    private val countryProvider: DeviceRepository
) : UseCase<Unit, List<AlchemyFiat>>() {

    override suspend fun execute(input: Unit): List<AlchemyFiat> {
        // Same country-to-currency mapping as the crypto use case, so keep both in step. A null
        // country code throws before getFiat is called.
        val currencyCode = countryProvider.getCountryCode()
            ?.let { countryCode ->
                when (countryCode) {
                    "HR" -> "EUR"
                    "ZZ" -> "--"
                    else -> Currency.getInstance(Locale(appLanguage.formatterLanguageCode, countryCode))
                        .currencyCode
                }
            }
            ?: error("Missing country code on get fiat AP call")
        // An entry passes only if its currency equals currencyCode, its payMin is above zero, and
        // its payWayCode is GooglePay's or CreditCard's. For example, with currencyCode "EUR", a
        // credit-card entry with payMin 0 is dropped. For "ZZ", only entries whose currency is
        // "--" remain.
        return fiatRepository.getFiat()
            .filter { payWayMap ->
                payWayMap.currency == currencyCode
                        && payWayMap.payMin > 0
                        && (payWayMap.payWayCode == PaymentMethodType.GooglePay.payWayCode
                        || payWayMap.payWayCode == PaymentMethodType.CreditCard.payWayCode)
            }
    }
}
