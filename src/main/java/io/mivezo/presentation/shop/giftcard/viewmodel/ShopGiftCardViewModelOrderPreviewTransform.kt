/*
 * Builds the order preview from the optional gift card amount, fees and credit price. It works out
 * the wallet currency from the view model's country code. When that currency is the product's, it
 * folds the difference between amount and credit into the fees. Each line is formatted with the
 * current coin pair, and a missing number is shown as the empty-amount text.
 */
package io.mivezo.presentation.shop.giftcard.viewmodel

import app.core.CurrencyFormatter
import app.core.DataMatrixWriter
import app.core.GiftCardOrderPreviewData
import app.core.ViewBindings
import java.util.Currency
import java.util.Locale

class ShopGiftCardViewModelOrderPreviewTransform(private val viewModel: ShopGiftCardViewModel) : suspend (Double?, Double?, Double?) -> GiftCardOrderPreviewData {

    override suspend fun invoke(utilityPrice: Double?, giftFeesPrice: Double?, creditPrice: Double?): GiftCardOrderPreviewData {
        val giftCardAmount = utilityPrice
        val fees = giftFeesPrice
        val giftCardPriceCredit = creditPrice

        // HR is hard-wired to EUR and ZZ to "--"; other codes look up the currency of a Locale
        // built from the app language and that country.
        val walletCurrency = when (val code = viewModel.countryCode.value) {
            "HR" -> "EUR"
            "ZZ" -> "--"
            else -> {
                // Currency.getInstance(Locale) uses only the locale's country, and the language
                // just completes the Locale.
                Currency.getInstance(Locale(DataMatrixWriter.getAppLanguage().formatterLanguageCode, code)).currencyCode
            }
        }

        // Same currency as the product: the price difference is folded into the fees
        val finalFees = if (walletCurrency == viewModel.productCode) {
            // Example: amount 50, credit 45 and fees 2 give fees of 7. A missing amount or credit
            // leaves fees unchanged.
            if (fees != null) if (giftCardAmount != null && giftCardPriceCredit != null) giftCardAmount - giftCardPriceCredit + fees else fees else null
        } else {
            // When the currencies differ, the fees are shown as given, whatever the amount and
            // credit are.
            fees
        }

        // The coin pair is read once per call. The currency follows the credit line, and
        // utilityCoin follows the fees and total lines. The total uses the raw fees, not
        // finalFees: with matching currencies, an amount of 50, credit of 45 and fees of 2 show
        // fees of 7 but a total of 52.
        val coinPair = viewModel.previewBuilder.value
        // The third field is amount plus fees, or fees alone when there is no amount. isValid
        // needs a positive amount and credit and non-null fees.
        return GiftCardOrderPreviewData(
            "${
                giftCardPriceCredit?.let { CurrencyFormatter.formatTwoDecimals(it) } ?: viewModel.stringProvider.getString(ViewBindings.emptyAmountText)
            } ${coinPair.currency}",
            "${
                finalFees?.let { CurrencyFormatter.formatTwoDecimals(it) } ?: viewModel.stringProvider.getString(ViewBindings.emptyAmountText)
            } ${coinPair.utilityCoin}",
            "${
                if (giftCardAmount != null && fees != null) CurrencyFormatter.formatTwoDecimals(giftCardAmount + fees) else if (fees != null) CurrencyFormatter.formatTwoDecimals(fees) else viewModel.stringProvider.getString(ViewBindings.emptyAmountText)
            } ${coinPair.utilityCoin}",
            isValid = giftCardAmount != null && giftCardAmount > 0 && fees != null && giftCardPriceCredit != null && giftCardPriceCredit > 0
        )
    }
}
