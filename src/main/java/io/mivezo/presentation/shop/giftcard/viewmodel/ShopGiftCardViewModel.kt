package io.mivezo.presentation.shop.giftcard.viewmodel

import app.core.DeviceRepository
import app.core.ErrorMapper
import app.core.GiftCardOrderPreviewData
import app.core.LoadResult2 as InputState
import app.MR
import app.OrderPreviewBuilder
import io.mivezo.data.shop.repository.ShopRepository
import app.core.StringResolver
import app.core.UiState
import app.UserSession
import app.core.ViewModelScopeHolder
import app.WhileUiSubscribed
import app.toUiError
import io.mivezo.core.exception.ApiException
import io.mivezo.core.extensions.repeatOnRetry
import io.mivezo.domain.shop.model.FixedPrice
import io.mivezo.domain.shop.model.GiftCardPrice
import io.mivezo.domain.shop.model.GiftCardProduct
import io.mivezo.domain.shop.usecase.CreateGiftCardPurchaseOrderUseCase
import io.mivezo.presentation.base.model.ButtonState
import io.mivezo.presentation.base.model.isValid
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

@OptIn(ExperimentalCoroutinesApi::class)
class ShopGiftCardViewModel(
    private val product: GiftCardProduct,
    val stringProvider: StringResolver,
    private val settings: DeviceRepository,
    private val repository: ShopRepository,
    private val userSession: UserSession,
    private val createPurchaseOrderUseCase: CreateGiftCardPurchaseOrderUseCase,
) : ViewModelScopeHolder() {

    /**
     * Falls back to an empty string when the country or its coin details are missing.
     */
    private val utilityCoinText by lazy { settings.getCountry()?.getUtilityCoinDetails()?.text ?: "" }
    private val productCode: String = product.id
    /**
     * Read once, at first use. It may be null if no user details exist then.
     */
    private val countryCode by lazy { userSession.getUserDetails()?.countryCode }
    private val priceState = MutableStateFlow<GiftCardPrice?>(null)
    private val creditBalanceState = MutableStateFlow<String?>(null)
    val wucsAmountState = MutableStateFlow<String?>(null)
    val quantityState = MutableStateFlow("1")
    /**
     * An empty, non-numeric, zero or negative quantity is Invalid. The initial Valid matches the
     * default "1".
     */
    val quantityInputState: StateFlow<InputState> = quantityState.mapLatest { quantity ->
        if ((quantity.toIntOrNull() ?: 0) > 0) InputState.Valid else InputState.Invalid
    }.stateIn(scope, WhileUiSubscribed, InputState.Valid)

    private val totalFiatAmountFlow: Flow<Double?> by lazy {
        wucsAmountState.map { it?.toDoubleOrNull() }
    }

    private val wucsAmountFlow: Flow<Double?> by lazy {
        // For fixed-price products, the amount comes from the fetched credit balance, not from
        // user input.
        if (product.isFixedPrice) {
            creditBalanceState.map { it?.toDoubleOrNull() }
        } else {
            // The entered amount is converted with the rate of the current price
            wucsAmountState.map { amount ->
                amount?.let {
                    // A missing price, a missing exchange rate or an unparsable amount becomes
                    // null here, so the total stays empty until the price loads. For example, an
                    // amount of "10" at a rate of "2.5" gives 25.0.
                    runCatching { it.toDouble() * priceState.value!!.exchangeRate!!.toDouble() }
                }?.getOrNull()
            }
        }
    }

    /**
     * combine waits until both sources have emitted. A null quantity or a null amount gives a null
     * total, so quantity "3" with an amount of 25.0 gives 75.0.
     */
    private val totalWucsFlow: Flow<Double?> =
        combine(quantityState.map { it.toIntOrNull() }, wucsAmountFlow, ::multiply)

    /**
     * Fees are per unit, so they are multiplied by the quantity. The result stays null until the
     * price is loaded.
     */
    private val totalFeesAmount: Flow<Double?> =
        combine(quantityState.map { it.toIntOrNull() }, priceState.map { it?.fees?.toDoubleOrNull() }, ::multiply)

    private val previewBuilder by lazy { OrderPreviewBuilder(stringProvider, utilityCoinText, productCode) }

    private val orderPreviewData: Flow<GiftCardOrderPreviewData> =
        combine(totalWucsFlow, totalFeesAmount, totalFiatAmountFlow) { totalWucs, totalFees, totalFiat ->
            previewBuilder.build(totalWucs, totalFees, totalFiat)
        }.onEach { println("TAE $it") }

    private val isLoading = MutableStateFlow(false)

    /**
     * filterNotNull keeps this silent until the field is first edited. Until then the button
     * combine below never emits and the button stays Disabled.
     */
    val amountInputState: Flow<InputState> = wucsAmountState.filterNotNull().mapLatest { amount ->
        val value = amount.toDoubleOrNull() ?: 0.0
        // in caso di selezione di prezzo fisso non va validato l'importo
        val rangePrice = priceState.value as? GiftCardPrice.GiftCardRangePrice
        // Both bounds are inclusive: with a range of 10 to 100, inputs 10 and 100 pass while 9.99
        // and 100.01 fail.
        if (value > 0.0 && rangePrice != null && value < rangePrice.minValue.toDouble()) {
            InputState.Failure(stringProvider.getString(MR.strings.gift_card_amount_below_minimum, rangePrice.minValue))
        } else if (value > 0.0 && rangePrice != null && value > rangePrice.maxValue.toDouble()) {
            InputState.Failure(stringProvider.getString(MR.strings.gift_card_amount_above_maximum, rangePrice.maxValue))
        } else if (value > 0.0 && priceState.value != null) {
            InputState.Valid
        } else {
            InputState.Invalid
        }
    }

    /**
     * Computed once, on first access, from whatever price is held then.
     */
    private val giftCardPriceSummary by lazy {
        (priceState.value as? GiftCardPrice.GiftCardFixedPrices)?.prices
            ?.joinToString { it: FixedPrice -> it.fiatValue }
    }

    val nameState = MutableStateFlow<String?>(null)
    val nameInputState: Flow<InputState> = nameState.filterNotNull().mapLatest { name ->
        if (name.isNotBlank()) InputState.Valid else InputState.Invalid
    }

    private val emailRegex = "[a-zA-Z0-9\$+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})(\\.[a-zA-Z]{2,4})?".toRegex()
    val recipientState = MutableStateFlow<String?>(null)
    val recipientInputState: Flow<InputState> = recipientState.filterNotNull().mapLatest { recipient ->
        if (emailRegex.matches(recipient)) InputState.Valid else InputState.Invalid
    }

    private val creditBalanceRequests = Channel<Any>()

    val creditBalance = creditBalanceRequests.repeatOnRetry { fetchCreditBalance() }

    private val priceRequests = Channel<Any>()

    val giftCardPriceRequest = priceRequests.repeatOnRetry { fetchGiftCardPrice() }

    val feesText: StateFlow<String> = priceState.filterNotNull().map { price ->
        "${stringProvider.getString(MR.strings.fees)} ${price.fees} $productCode"
    }.stateIn(scope, WhileUiSubscribed, stringProvider.getString(MR.strings.fees) + " " + productCode)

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

    val buttonState: StateFlow<ButtonState> = combine(
        mandatoryInputsAreValidFlow,
        orderPreviewData.map { it.wucsAmount != null }
    ) { inputsValid, previewReady ->
        inputsValid && previewReady
    }.map { enabled ->
        if (enabled) ButtonState.Enabled else ButtonState.Disabled
    }.stateIn(scope, WhileUiSubscribed, ButtonState.Disabled)

    private fun fetchCreditBalance(): Flow<Any> = flow {
        creditBalanceState.value = repository.getCreditBalance()
        emit(Unit)
    }.catch {
        emit(UiState.Error(
            message = ErrorMapper.map(it, stringProvider).message,
            buttonText = stringProvider.getString(MR.strings.retry),
            onAction = { creditBalanceRequests.trySend(Unit) })
        )
    }

    private fun fetchGiftCardPrice(): Flow<Any> = flow {
        // The price is stored only after it was fetched, so amount validation sees no range until
        // then.
        priceState.value = repository.getGiftCardPrice(product.id)
        emit(Unit)
    }.catch {
        emit(UiState.Error(
            message = ErrorMapper.map(it, stringProvider).message,
            buttonText = stringProvider.getString(MR.strings.retry),
            onAction = { priceRequests.trySend(Unit) })
        )
    }

    fun onPayButtonClicked(): Flow<Any> = flow {
        emit(
            createPurchaseOrderUseCase(
                product.id,
                quantityState.value,
                recipientState.value,
                wucsAmountState.value,
                countryCode
            )
        )
    }.catch { error ->
        when (error) {
            is ApiException -> {
                // Only ApiException is turned into an error state. Anything else reaches the
                // collector.
                emit(manageErrorCodes(error))
            }

            else -> {
                throw error
            }
        }
    }

    private suspend fun manageErrorCodes(error: ApiException): UiState =
        if (error.errorCodes.firstOrNull() == "invalid_request") {
            UiState.error(
                title = stringProvider.getString(MR.strings.invalid_request_title),
                message = stringProvider.getString(
                    MR.strings.invalid_request_message,
                    orderPreviewData.first().wucsAmount,
                    product.name
                ),
                errorCode = error.errorCodes.firstOrNull()
            )
        } else if (error.errorCodes.firstOrNull() == "order-over-limit") {
            UiState.error(
                title = stringProvider.getString(MR.strings.order_over_limit_title),
                message = stringProvider.getString(MR.strings.order_over_limit_message),
                errorCode = error.errorCodes.firstOrNull()
            )
        } else {
            UiState.error(title = error.toUiError(stringProvider).title)
        }

    /**
     * Returns null if either input is null, so missing data never becomes zero.
     */
    private fun multiply(integer: Int?, double: Double?): Double? =
        if (integer == null || double == null) null else (integer * double)
}
