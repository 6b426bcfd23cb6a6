/*
 * Backs a gift card purchase form by holding the quantity, amount, name and recipient inputs as
 * state flows, validating each one and deriving an order preview from them. The preview shows the
 * card total in the product's currency, the fees and the total in credit. The price is loaded
 * through giftCardPriceRequests and stored in priceState, which amount conversion, range
 * validation, fees text and the order request all read. Fixed-price products get their values from
 * updateCreditBalance, while range products convert the entered amount with the price's exchange
 * rate. The button state enables paying once the required inputs pass, and onPayButtonClicked
 * sends the order and turns API error codes into messages.
 */
package io.mivezo.presentation.shop.giftcard.viewmodel

import app.core.DeviceRepository
import app.core.ErrorMapper
import app.core.LoadResult2
import app.core.GiftCardOrderPreviewData
import app.core.LoadResult2 as InputState
import app.core.CurrencyFormatter
import app.core.SharingConfig
import app.core.ShopDataSource
import app.core.StringResolver
import app.core.UiState
import io.mivezo.domain.core.usecase.UseCase
import app.core.throwError
import app.core.ViewModelScopeHolder
import app.core.getISO3CountryCode
import app.core.currencyCodeForCountry
import io.mivezo.app.R
import io.mivezo.core.exception.ApiException
import io.mivezo.core.extensions.repeatOnRetry
import io.mivezo.domain.core.usecase.FlowUseCase
import io.mivezo.domain.credit.model.BalanceCurrency
import io.mivezo.domain.shop.model.FixedPrice
import io.mivezo.domain.shop.model.GiftCardPrice
import io.mivezo.domain.shop.model.GiftCardProduct
import io.mivezo.domain.shop.usecase.CreateGiftCardPurchaseOrderUseCase
import io.mivezo.presentation.base.model.ButtonState
import io.mivezo.presentation.shop.giftcard.model.GiftCardPurchaseSummaryModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch

@OptIn(ExperimentalCoroutinesApi::class)
class ShopGiftCardViewModel(
    private val product: GiftCardProduct,
    val stringProvider: StringResolver,
    private val settings: DeviceRepository,
    private val giftCardInteractor: ShopDataSource,
    private val creditBalanceUseCase: FlowUseCase<Unit, BalanceCurrency>,
    private val createPurchaseOrderUseCase: CreateGiftCardPurchaseOrderUseCase,
) : ViewModelScopeHolder() {

    /**
     * Evaluated lazily and only once, so the country code is read on first use and later changes
     * to it are not picked up.
     */
    private val utilityCoinText by lazy { settings.countryCode?.let(::currencyCodeForCountry) ?: "" }
    private val productCode: String = product.currencyCode
    /**
     * Stays null until fetchGiftCardPrice succeeds, so every reader has to cope with a missing
     * price.
     */
    private val priceState = MutableStateFlow<GiftCardPrice?>(null)
    /**
     * Holds the credit value of the chosen fixed price as text, set only by updateCreditBalance.
     */
    private val creditBalanceState = MutableStateFlow<String?>(null)
    /**
     * Holds the per-card amount in the product's currency, either typed by the user or taken from
     * a fixed price's fiatValue.
     */
    val wucsAmountState = MutableStateFlow<String?>(null)
    val quantityState = MutableStateFlow("1")
    /**
     * Quantity is valid only when it parses to a positive Int, so "0", "" or "abc" give
     * Failure(""); the state starts as Valid before anything is collected.
     */
    val quantityInputState: StateFlow<InputState> = quantityState.mapLatest { quantity ->
        if ((quantity.toIntOrNull() ?: 0) > 0) InputState.Valid else InputState.Failure("")
    }.stateIn(scope, SharingConfig.sharingPolicy, InputState.Valid)

    /**
     * Read as the fiat figure of the preview, with unparseable text giving null, which shows as
     * "-".
     */
    private val totalFiatAmountFlow: Flow<Double?> by lazy {
        wucsAmountState.map { it?.toDoubleOrNull() }
    }

    private val wucsAmountFlow: Flow<Double?> by lazy {
        // The product type picks the source of the per-card credit value once, when the lazy value
        // is first read.
        if (product.isFixedPrice) {
            creditBalanceState.map { it?.toDoubleOrNull() }
        } else {
            // The entered amount is converted with the rate of the current price
            wucsAmountState.map { amount ->
                amount?.let {
                    // Returns null through runCatching when the text isn't numeric or the price
                    // isn't loaded yet; for example "50" at rate 1.2 gives 60.0. The rate is read
                    // when the amount changes, so a newly loaded price isn't applied until the
                    // amount is emitted again.
                    runCatching { it.toDouble() * priceState.value!!.exchangeRate.toDouble() }
                }?.getOrNull()
            }
        }
    }

    /**
     * Per-card credit times quantity, for example quantity "3" and 60.0 gives 180.0; null if
     * either side is missing.
     */
    private val totalWucsFlow: Flow<Double?> =
        combine(quantityState.map { it.toIntOrNull() }, wucsAmountFlow, ::multiply)

    /**
     * The per-card fee times quantity, for example 3 × 2.5 gives 7.5.
     */
    private val totalFeesAmount: Flow<Double?> =
        combine(quantityState.map { it.toIntOrNull() }, priceState.map { it?.fee?.toDoubleOrNull() }, ::multiply)

    /** The card's price in its currency, the fees and the total in credit; a missing value shows as "-". */
    val orderPreviewData: Flow<GiftCardOrderPreviewData> =
        combine(totalWucsFlow, totalFeesAmount, totalFiatAmountFlow) { totalWucs, totalFees, totalFiat ->
            fun text(value: Double?, code: String) =
                "${value?.let { CurrencyFormatter.formatTwoDecimals(it) } ?: "-"} $code"
            // Only a total with both parts present counts, for example 180.0 + 7.5 gives 187.5.
            // The last argument marks the preview ready only when that total is positive.
            val total = if (totalWucs != null && totalFees != null) totalWucs + totalFees else null
            GiftCardOrderPreviewData(
                text(totalFiat, productCode),
                text(totalFees, utilityCoinText),
                text(total, utilityCoinText),
                total != null && total > 0,
            )
        }

    private val isLoading = MutableStateFlow(false)

    /**
     * filterNotNull keeps this silent until an amount is first set. The range check uses the price
     * at the time the amount changes. With min 10 and max 500, "5" fails below the minimum, "600"
     * fails above the maximum and "50" is valid. An amount of zero or text that doesn't parse
     * fails with an empty message.
     */
    val amountInputState: Flow<InputState> = wucsAmountState.filterNotNull().mapLatest { amount ->
        val value = amount.toDoubleOrNull() ?: 0.0
        // in caso di selezione di prezzo fisso non va validato l'importo
        val rangePrice = priceState.value as? GiftCardPrice.GiftCardRangePrice
        if (value > 0.0 && rangePrice != null && value < rangePrice.minValue.toDouble()) {
            InputState.Failure(stringProvider.getString(R.string.gift_card_amount_below_minimum, rangePrice.minValue))
        } else if (value > 0.0 && rangePrice != null && value > rangePrice.maxValue.toDouble()) {
            InputState.Failure(stringProvider.getString(R.string.gift_card_amount_above_maximum, rangePrice.maxValue))
        } else if (value > 0.0 && priceState.value != null) {
            InputState.Valid
        } else {
            InputState.Failure("")
        }
    }

    val nameState = MutableStateFlow<String?>(null)
    /**
     * The name is valid only when it is not blank; this flow is not part of
     * mandatoryInputsAreValidFlow, so it does not gate the button.
     */
    val nameInputState: Flow<InputState> = nameState.filterNotNull().mapLatest { name ->
        if (name.isNotBlank()) InputState.Valid else InputState.Failure("")
    }

    /**
     * matches needs the whole string to fit: a local part of allowed characters, "@", a domain
     * label, one or more dot-separated labels and an optional 2 to 4 letter suffix.
     */
    private val emailRegex = "[a-zA-Z0-9\$+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+(\\.[a-zA-Z]{2,4})?".toRegex()
    val recipientState = MutableStateFlow<String?>(null)
    val recipientInputState: Flow<InputState> = recipientState.filterNotNull().mapLatest { recipient ->
        if (emailRegex.matches(recipient)) InputState.Valid else InputState.Failure("")
    }

    /**
     * With a conflated channel, several retry sends made before the next read collapse into one;
     * the retry action of an error state sends into it.
     */
    private val creditBalanceRequests = Channel<Unit>(Channel.CONFLATED)

    /** The user's credit, fetched again on each retry. */
    fun getCreditBalance(): Flow<UiState<BalanceCurrency>> = creditBalanceRequests.repeatOnRetry { fetchCreditBalance() }

    /**
     * The same pattern as creditBalanceRequests, fed by the retry action of a failed price load.
     */
    private val priceRequests = Channel<Unit>(Channel.CONFLATED)

    val giftCardPriceRequests: Flow<UiState<GiftCardPrice>> = priceRequests.repeatOnRetry { fetchGiftCardPrice() }

    /**
     * Until a price arrives, the text is the label and product code with no amount. Afterwards it
     * shows the per-card fee, not multiplied by quantity.
     */
    val feesText: StateFlow<String> = priceState.filterNotNull().map { price ->
        "${stringProvider.getString(R.string.fees)} ${price.fee} $productCode"
    }.stateIn(scope, SharingConfig.sharingPolicy, stringProvider.getString(R.string.fees) + " " + productCode)

    private fun Flow<InputState>.isValid(): Flow<Boolean> = map { it is InputState.Valid }

    /**
     * The third condition depends on the product type. A fixed price counts as valid once one has
     * been chosen, and a range amount must pass amountInputState.
     */
    private val mandatoryInputsAreValidFlow = combine(
        recipientInputState.isValid(),
        quantityInputState.isValid(),
        if (product.isFixedPrice) {
            creditBalanceState.map { it != null }
        } else {
            amountInputState.isValid()
        }
    ) { recipientValid, quantityValid, amountValid ->
        recipientValid && quantityValid && amountValid
    }

    /**
     * Both the inputs and a positive preview total are needed, and the state starts Disabled
     * before the flows emit.
     */
    val buttonState: StateFlow<ButtonState> = combine(
        mandatoryInputsAreValidFlow,
        orderPreviewData.map { it.isValid }
    ) { inputsValid, previewReady ->
        inputsValid && previewReady
    }.map { enabled ->
        if (enabled) ButtonState.Enabled else ButtonState.Disabled
    }.stateIn(scope, SharingConfig.sharingPolicy, ButtonState.Disabled)

    fun getProductCode(): String = productCode

    fun updateQuantity(quantity: String?) {
        // A null quantity becomes "", which quantityInputState rejects and multiply treats as a
        // missing value.
        quantityState.value = quantity.orEmpty()
    }

    fun updateAmount(amount: String?) {
        wucsAmountState.value = amount
    }

    fun updateName(name: String?) {
        nameState.value = name
    }

    fun updateRecipient(recipient: String?) {
        recipientState.value = recipient
    }

    /** A fixed price was chosen: its credit value is what the order costs. */
    fun updateCreditBalance(price: FixedPrice) {
        // Both values must be set together, because the credit value feeds totalWucsFlow and the
        // fiat value feeds the displayed card total.
        creditBalanceState.value = price.wucsValue
        wucsAmountState.value = price.fiatValue
    }

    /**
     * Only error states are rebuilt, with a mapped message and a retry that asks for a new fetch;
     * loading and success states pass through unchanged.
     */
    private fun fetchCreditBalance(): Flow<UiState<BalanceCurrency>> = creditBalanceUseCase(Unit).map {
        if (it is UiState.Error) {
            UiState.error(
                message = ErrorMapper.map(it.throwable, stringProvider).message,
                actionText = stringProvider.getString(R.string.retry),
                retry = { creditBalanceRequests.trySend(Unit) },
            )
        } else it
    }

    private fun fetchGiftCardPrice(): Flow<UiState<GiftCardPrice>> = flow {
        emit(UiState.Loading)
        // The price is stored only after it was fetched, so amount validation sees no range until
        // then.
        val price = runCatching { product.fixedPrice ?: giftCardInteractor.getGiftCardProductPrice(product) }
        // A fixed price takes precedence and skips the data source. Any exception from the data
        // source is captured and emitted as an error with a retry, and priceState stays unchanged
        // on failure.
        price.onSuccess {
            priceState.value = it
            emit(UiState.Success(it))
        }.onFailure {
            emit(
                UiState.error(
                    message = ErrorMapper.map(it, stringProvider).message,
                    actionText = stringProvider.getString(R.string.retry),
                    retry = { priceRequests.trySend(Unit) },
                )
            )
        }
    }

    /**
     * Requires a loaded price and a numeric quantity; otherwise requireNotNull or toInt throws
     * inside the flow after Loading has been emitted.
     */
    fun onPayButtonClicked(): Flow<UiState<GiftCardPurchaseSummaryModel>> = flow {
        emit(UiState.Loading)
        // The preview is captured before the order call, so the summary shows the figures as they
        // were when the button was pressed.
        val preview = orderPreviewData.first()
        val email = recipientState.value.orEmpty()
        createPurchaseOrderUseCase(
            CreateGiftCardPurchaseOrderUseCase.Request(
                product,
                requireNotNull(priceState.value),
                quantityState.value.toInt(),
                wucsAmountState.value,
                email,
            )
        ).onSuccess {
            emit(
                UiState.Success(
                    GiftCardPurchaseSummaryModel(product.id, product.name, email, preview.fiatAmount, preview.feesAmount, preview.wucsAmount)
                )
            )
        }.onFailure { error ->
            // ApiException codes choose the message; any other failure shows its mapped message.
            emit(if (error is ApiException) manageErrorCodes(error) else UiState.error(title = ErrorMapper.map(error, stringProvider).message))
        }
    }

    /**
     * Only the first error code is checked. The invalid_request message includes the current
     * credit total and the product name, and unknown codes fall back to the mapped message.
     */
    private suspend fun manageErrorCodes(error: ApiException): UiState<Nothing> =
        if (error.errorCodes.firstOrNull() == "invalid_request") {
            UiState.error(
                title = stringProvider.getString(R.string.invalid_request_title),
                message = stringProvider.getString(
                    R.string.invalid_request_message,
                    orderPreviewData.first().wucsAmount,
                    product.name
                ),
                errorCode = error.errorCodes.firstOrNull()
            )
        } else if (error.errorCodes.firstOrNull() == "order-over-limit") {
            UiState.error(
                title = stringProvider.getString(R.string.order_over_limit_title),
                message = stringProvider.getString(R.string.order_over_limit_message),
                errorCode = error.errorCodes.firstOrNull()
            )
        } else {
            UiState.error(title = ErrorMapper.map(error, stringProvider).message)
        }

    /**
     * Any null input gives null, which keeps the preview showing "-" and the button disabled.
     */
    private fun multiply(integer: Int?, double: Double?): Double? =
        if (integer == null || double == null) null else (integer * double)
}
