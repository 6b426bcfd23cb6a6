/*
 * Declares the credit calls as suspend functions, together with the kotlinx-serializable bodies
 * they exchange. Property names become JSON keys, except where SerialName maps them to snake_case
 * keys such as currency_code, date_from and order_id. Amounts, logos and the form's HTML all
 * travel as strings, so any parsing happens in callers.
 */
package app.core

import io.mivezo.data.credit.remote.model.response.BalanceOperationsByPeriodResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The credit service's endpoints: balance, operations, payment providers and their forms, and card
 * orders. CreditApi calls them over HTTP.
 */
interface CreditRemoteSource {
    /**
     * Each request argument is nullable, so a caller may pass null instead of a body.
     */
    suspend fun fetchPaymentProviders(request: PaymentProvidersRequest?): PaymentProvidersResponse

    suspend fun getBalance(request: BalanceRequest?): CreditBalanceResponse

    suspend fun getOperationsByPeriod(request: OperationsByPeriodRequest?): BalanceOperationsByPeriodResponse

    suspend fun getPaymentProviderFormData(request: PaymentProviderFormDataRequest?): PaymentProviderFormDataResponse

    suspend fun buyCredits(request: CreateStripeOrderRequest?): BuyCreditsResponse
}

@Serializable
class BalanceRequest(val did: String?)

@Serializable
class CreditBalanceResponse(val balances: List<CreditBalanceItem>)

/** One balance as the server sends it: the amount as text and its currency. */
@Serializable
class CreditBalanceItem(
    val amount: String,
    @SerialName("currency_code") val currencyCode: String,
) {
    /**
     * Written out because a plain class, unlike a data class, has no generated toString; both
     * fields appear in it.
     */
    override fun toString() = "CreditBalanceItem(amount=$amount, currencyCode=$currencyCode)"
}

/**
 * did, limit and page are required; only the two date strings may be null.
 */
@Serializable
class OperationsByPeriodRequest(
    val did: String,
    @SerialName("date_from") val dateFrom: String?,
    @SerialName("date_to") val dateTo: String?,
    val limit: Int,
    val page: Int,
)

@Serializable
class PaymentProvidersResponse(val providers: List<PaymentProviderModel>)

@Serializable
class PaymentProviderModel(val type: String, val code: String, val name: String, val logo: String)

@Serializable
class PaymentProviderFormDataRequest(val code: String, val amount: String)

@Serializable
class PaymentProviderFormDataResponse(val html: String)

@Serializable
class BuyCreditsResponse(@SerialName("order_id") val orderId: String)
