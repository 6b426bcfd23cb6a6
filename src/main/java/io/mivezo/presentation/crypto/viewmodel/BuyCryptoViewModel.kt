/*
 * Drives a crypto purchase screen: it loads fiat payment methods and cryptos, checks the typed
 * amount against limits, asks for prices and builds the purchase order. currenciesRequest runs
 * first; it fills availableFiatPaymentMethods and preselects the first fiat and crypto, and the
 * validation and price flows read that list afterwards. Each valid amount becomes one price
 * request per payment method of the chosen fiat, and the cheapest quote is exposed through
 * priceRequestState. Email input is checked on its own after a pause, and
 * onContinueToAlchemyPayButtonPressed reads the current values to create the order.
 */
package io.mivezo.presentation.crypto.viewmodel

import app.core.LoadResult2 as ActionState
import app.core.AlchemyPayOrderParams
import app.core.ErrorMapper
import app.core.PaymentMethodOption
import app.core.PriceData
import app.core.PriceParams
import app.core.ProfileUpdateUseCase
import app.core.StringResolver as ResourceProvider
import app.core.CameraPreconditions.formatAmount
import app.core.UiState
import app.core.ViewModelScopeHolder
import app.core.SharingConfig
import io.mivezo.app.R
import io.mivezo.core.exception.ApiException
import io.mivezo.core.extensions.flatMap
import io.mivezo.core.extensions.repeatOnRetry
import io.mivezo.domain.alchemypay.model.AlchemyCrypto
import io.mivezo.domain.alchemypay.model.AlchemyFiat
import io.mivezo.domain.alchemypay.usecase.GetAlchemyCurrenciesUseCase
import io.mivezo.domain.alchemypay.usecase.GetAlchemyPricesUseCase
import io.mivezo.domain.wallet.usecase.GetCardanoWalletAccountUseCase
import io.mivezo.domain.wallet.usecase.GetCardanoWalletBaseAddress
import io.mivezo.presentation.base.model.ButtonState
import io.mivezo.presentation.util.retryOnConnectivityException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class BuyCryptoViewModel(
    private val currenciesUseCase: GetAlchemyCurrenciesUseCase,
    private val alchemyPricesUseCase: GetAlchemyPricesUseCase,
    private val walletUseCase: GetCardanoWalletBaseAddress,
    private val alchemyPayUseCase: ProfileUpdateUseCase,
    private val resourceProvider: ResourceProvider
) : ViewModelScopeHolder() {

    /**
     * Holds the crypto that was priced last, so the amount-limits error names that crypto even if
     * the selection changed while the request ran.
     */
    private lateinit var priceRequestedCrypto: AlchemyCrypto
    /**
     * Assigned only by currenciesRequest, so reading it earlier throws; several entries can share
     * one currency, one per payment method.
     */
    private lateinit var availableFiatPaymentMethods: List<AlchemyFiat>

    /**
     * Replaced as a whole by each successful price response, so it only holds quotes for the
     * latest request.
     */
    val priceResults = mutableListOf<Pair<PriceParams, PriceData>>()

    /**
     * Each selection and input flow starts as null, and the flows below filter nulls out, so null
     * means not loaded or not entered yet.
     */
    val fiatCurrencies = MutableStateFlow<List<String>?>(null)
    val cryptoCurrencies = MutableStateFlow<List<AlchemyCrypto>?>(null)
    val selectedFiatCurrency = MutableStateFlow<String?>(null)
    val selectedCryptoState = MutableStateFlow<AlchemyCrypto?>(null)
    val fiatAmount = MutableStateFlow<String?>(null)
    val selectedPaymentMethod = MutableStateFlow<PaymentMethodOption?>(null)
    val email = MutableStateFlow<String?>(null)

    private val emailRegex =
        Regex("[a-zA-Z0-9\$+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+(\\.[a-zA-Z]{2,4})?")

    // One price request per payment method of the selected fiat currency, null while the input is not valid
    private val priceRequestAfterInput = validFiatAmount.filterNotNull().flatMapLatest { validation ->
        flow<List<PriceParams>?> {
            // Reads the current values directly; flatMapLatest cancels work for an older
            // validation result when a newer one arrives.
            val amount = fiatAmount.value
            val fiatCurrency = selectedFiatCurrency.value
            val selectedCrypto = selectedCryptoState.value
            if (selectedCrypto != null && !amount.isNullOrBlank() && validation is ActionState.Valid) {
                // Recorded before emitting so the error branch of priceRequestState can read it.
                priceRequestedCrypto = selectedCrypto
                emit(
                    availableFiatPaymentMethods
                        .filter { it.currency == fiatCurrency }
                        .map { fiat ->
                            PriceParams(
                                selectedCrypto.crypto,
                                selectedCrypto.network,
                                fiat.currency,
                                fiat.country,
                                amount,
                                fiat.payWayCode
                            )
                        }
                        .toList()
                )
            } else {
                // Emitting null rather than nothing lets priceRequestState drop an earlier quote
                // once the input turns invalid.
                emit(null)
            }
        }
    }

    val priceRequestState = priceRequestAfterInput.flatMapLatest { request ->
        flow<UiState<Pair<PriceParams, PriceData>?>> {
            if (request == null) {
                // Success(null) counts as Success in buyButtonState, so the button then depends
                // only on the amount validation.
                emit(UiState.Success(null))
                return@flow
            }

            // Loading goes out first, which keeps the buy button disabled while prices are
            // fetched.
            emit(UiState.Loading)
            alchemyPricesUseCase(request)
                .onSuccess { prices ->
                    priceResults.clear()
                    priceResults.addAll(prices)
                    // Offer with the lowest price
                    val cheapest = priceResults.minByOrNull { it.second.price.toFloat() }
                    emit(
                        if (cheapest != null) {
                            UiState.Success(cheapest)
                        } else {
                            // An empty price list gives the generic error rather than a quote.
                            UiState.error(resourceProvider.getString(R.string.alchemy_pay_price_request_error))
                        }
                    )
                }
                .onFailure { e ->
                    if (e is ApiException && e.errorType == ApiException.HttpApiErrorType.BAD_REQUEST) {
                        // A bad-request response is shown as the purchase limits of the priced
                        // crypto, tagged with an error code so the screen can tell it apart.
                        emit(
                            UiState.error(
                                resourceProvider.getString(
                                    R.string.alchemy_pay_amount_limits,
                                    priceRequestedCrypto.crypto,
                                    priceRequestedCrypto.minPurchaseAmount.toString(),
                                    priceRequestedCrypto.maxPurchaseAmount.toString()
                                ),
                                errorCode = "AMOUNT_EXCEEDED_ERROR"
                            )
                        )
                    } else {
                        // Every other failure falls back to the generic price error.
                        emit(UiState.error(resourceProvider.getString(R.string.alchemy_pay_price_request_error)))
                    }
                }
        }
    }

    /**
     * flatMapLatest cancels the pending delay when new text arrives, so only text left unchanged
     * for 500 ms gets validated.
     */
    val emailState = email.filterNotNull().flatMapLatest {
        flow {
            // 500 millis delay before validation so
            // it is not triggered on input change
            delay(500)
            emit(
                when (!it.isBlank() && emailRegex.matches(it)) {
                    true -> ActionState.Valid
                    false -> ActionState.Invalid(resourceProvider.getString(R.string.invalid_email))
                }
            )
        }
    }

    private val retryTrigger = Channel<Unit>()

    val currenciesRequest = retryTrigger
        .repeatOnRetry {
            flow<UiState<Unit>> {
                emit(UiState.Loading)
                // getOrThrow turns a failed result into an exception so that the
                // retryOnConnectivityException handler below maps it.
                val (fiats, cryptos) = currenciesUseCase(Unit).getOrThrow()
                if (fiats.isEmpty() || cryptos.isEmpty()) {
                    // This exception type selects the branch without a retry action in the handler
                    // below.
                    throw IllegalStateException("No currencies")
                }
                // Assigned before the selection flows change, because setting a selection starts
                // validFiatAmount, which reads this list.
                availableFiatPaymentMethods = fiats
                // For methods USD card, USD bank and EUR card, the list becomes USD, EUR and USD
                // is preselected.
                fiatCurrencies.value = fiats.distinctBy { it.currency }.map { it.currency }
                fiatCurrencies.value?.firstOrNull()?.let { selectedFiatCurrency.value = it }
                cryptoCurrencies.value = cryptos
                // The first crypto is preselected so validation can run without user input.
                selectedCryptoState.value = cryptos.firstOrNull()
                emit(UiState.Success(Unit))
            }.retryOnConnectivityException { e ->
                // Empty currency lists cannot be fixed by retrying
                if (e is IllegalStateException) {
                    UiState.ActionState(ErrorMapper.map(e, resourceProvider).message)
                } else {
                    // The retry action sends on retryTrigger, which repeatOnRetry uses to run the
                    // currencies flow again.
                    UiState.ActionState(
                        ErrorMapper.map(e, resourceProvider).message,
                        actionText = resourceProvider.getString(R.string.retry),
                        onAction = { retryTrigger.trySend(Unit) }
                    )
                }
            }
        }
        .stateIn(scope, SharingConfig.sharingPolicy, UiState.Loading)

    /**
     * Each read builds a new combine with its own validation; the button is enabled only when the
     * latest price state is Success and the amount is valid.
     */
    val buyButtonState: Flow<ButtonState>
        get() = combine(priceRequestState, validFiatAmount) { priceState, validation ->
            when (priceState is UiState.Success<*> && validation is ActionState.Valid) {
                true -> ButtonState.Enabled
                false -> ButtonState.Disabled
            }
        }

    // Checks the amount against the limits of the selected fiat currency and crypto
    val validFiatAmount: Flow<ActionState>
        get() = combine(
            selectedFiatCurrency.filterNotNull().distinctUntilChanged(),
            fiatAmount.filterNotNull().distinctUntilChanged(),
            selectedCryptoState.filterNotNull().distinctUntilChanged()
        ) { fiatCurrency, amount, selectedCrypto ->
            when {
                // An empty amount is invalid with an empty message, so no error text is shown.
                amount.isEmpty() -> ActionState.Invalid("")
                // Only digits with an optional dot and digits pass; "1,5" and ".5" are rejected.
                Regex(pattern = "\\d+(\\.\\d+)?").matches(amount).not() -> ActionState.Invalid(resourceProvider.getString(R.string.crypto_send_invalid_amount))
                else -> {
                    // Smallest minimum among this currency's payment methods, or 0 when the
                    // currency has none.
                    val fiatMinCurrency =
                        availableFiatPaymentMethods
                            .filter { it.currency == fiatCurrency }
                            .minByOrNull { it.payMin }
                            ?.payMin
                            ?: 0.0f

                    // Largest maximum among this currency's payment methods; with none it is 0, so
                    // every positive amount is above the maximum.
                    val fiatMaxCurrency =
                        availableFiatPaymentMethods
                            .filter { it.currency == fiatCurrency }
                            .maxByOrNull { it.payMax }
                            ?.payMax
                            ?: 0.0f

                    // The range is the overlap of fiat and crypto limits: fiat 20 to 2000 and
                    // crypto 30 to 1500 give 30 to 1500, so 25 is reported as below 30.
                    val minAmountValidation = maxOf(fiatMinCurrency, selectedCrypto.minPurchaseAmount)
                    val maxAmountValidation = minOf(fiatMaxCurrency, selectedCrypto.maxPurchaseAmount)

                    when {
                        amount.toFloat() < minAmountValidation -> ActionState.Invalid(resourceProvider.getString(R.string.amountBelowMinimum, formatAmount(minAmountValidation.toDouble(), fiatCurrency)))
                        amount.toFloat() > maxAmountValidation -> ActionState.Invalid(resourceProvider.getString(R.string.amountAboveMaximum, formatAmount(maxAmountValidation.toDouble(), fiatCurrency)))
                        else -> ActionState.Valid
                    }
                }
            }
        }

    /**
     * A cold flow, so each collection creates a new order; the order is built only after the
     * wallet address is loaded, and a failure from either step is mapped to an error message.
     */
    fun onContinueToAlchemyPayButtonPressed(): Flow<UiState<String>> = flow {
        emit(UiState.Loading)
        walletUseCase(Unit)
            .flatMap { address ->
                alchemyPayUseCase(
                    AlchemyPayOrderParams(
                        email.value.toString(),
                        fiatAmount.value.toString(),
                        selectedFiatCurrency.value.toString(),
                        selectedCryptoState.value?.crypto.toString(),
                        address.bech32Address,
                        selectedCryptoState.value?.network.toString(),
                        selectedPaymentMethod.value?.type?.payWayCode.toString()
                    )
                )
            }
            .onSuccess { url -> emit(UiState.Success(url)) }
            .onFailure { emit(UiState.ActionState(ErrorMapper.map(it, resourceProvider).message)) }
    }
}
