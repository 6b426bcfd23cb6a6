/*
 * Gathers the credit domain's contracts for balance, transactions and buying, together with small
 * helpers for dates, bundle durations and currencies. BuyCreditUseCase holds the one piece of
 * logic: it reads the device country, turns it into a currency code and asks the buy repository
 * for a Stripe order. It returns the repository's string as it is.
 */
package app.core

import io.mivezo.domain.core.usecase.UseCase
import io.mivezo.domain.credit.buy.model.PaymentProvider
import io.mivezo.domain.credit.model.BalanceCurrency
import io.mivezo.domain.credit.transaction.model.CreditTransaction
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.Serializable
import java.time.Instant
import java.util.Currency
import java.util.Locale

/** The user's credit balances, one per currency. */
interface CreditRepository {
    fun getBalance(did: String?, countryCode: String): Flow<BalanceState>
}

class BalanceState(val balances: List<BalanceCurrency>)

/** The user's credit operations, a page at a time. */
interface TransactionsRepository {
    suspend fun getTransactionPage(params: TransactionPageParams): PaginatedResult<List<CreditTransaction>>
}

/** A page of the operations of [did] between [dateFrom] and [dateTo]; pages start at 1. */
class TransactionPageParams(
    val did: String,
    val dateFrom: Instant?,
    val dateTo: Instant?,
    val limit: Int,
    val page: Int,
)

/** Dates as the credit service reads them: ISO-8601 instants. */
object DateFormatter {
    /**
     * Instant.toString always prints UTC with a trailing Z and leaves out the fractional seconds
     * when they are zero.
     */
    fun format(instant: Instant): String = instant.toString()
}

/** Buying credit: the providers for the user's country, a card order, a provider's form. */
interface BuyCreditRepositoryContract {
    suspend fun generateStripeOrder(amount: Float, currencyCode: String): String

    suspend fun obtainProviderFormData(provider: PaymentProvider, amount: Float): SwitchFormContainer

    suspend fun getPaymentProviders(): List<PaymentProvider>
}

/** The meta of a bundle operation: the bundle's title and its duration in days. */
@Serializable
class BundleMeta(val title: String, val duration: String)

/**
 * Only exactly 1 takes the singular: 0 gives "0 days", 7 gives "7 days", and negative values also
 * take the plural.
 */
fun Long.formatBundleDaysDurationString(): String = if (this == 1L) "1 day" else "$this days"

/** The currency of a country, as the credit screens pick it ("HR" pays in euros, "ZZ" has none). */
fun currencyCodeForCountry(countryCode: String): String = when (countryCode) {
    "HR" -> "EUR"
    "ZZ" -> "--"
    else -> Currency.getInstance(Locale("", countryCode)).currencyCode
}

/** Creates a card (Stripe) order for an amount of credit in the currency of the device's country. */
class BuyCreditUseCase(
    private val repository: BuyCreditRepositoryContract,
    private val deviceRepository: DeviceRepository,
) : UseCase<Float, String>() {
    override suspend fun execute(input: Float): String {
        // A null country code stops the use case here, so no order is requested without a
        // currency.
        val countryCode = deviceRepository.countryCode ?: throwError(message = "Missing country code")
        // The country picks the currency: "HR" maps to EUR, "ZZ" to "--", and any other code goes
        // through java.util.Currency, for example "DE" gives EUR. Currency fails for a region code
        // it does not support.
        return repository.generateStripeOrder(input, currencyCodeForCountry(countryCode))
    }
}

/** An amount of credit as the screens show it: grouped digits, at most two decimals. */
fun formatCreditAmount(amount: Double): String =
    java.text.NumberFormat.getNumberInstance().apply { maximumFractionDigits = 2 }.format(amount)
