package io.mivezo.presentation.shop.giftcard.viewmodel

import app.core.ErrorMapper
import app.core.LoadResult2
import app.core.UiState
import app.core.ViewModel
import app.core.throwError
import io.mivezo.domain.core.usecase.UseCase
import io.mivezo.domain.shop.model.FixedPrice
import io.mivezo.domain.shop.model.GiftCardPrice
import io.mivezo.resources.MR
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest

class ShopGiftCardViewModel(
    private val product: Product,
    private val stringProvider: StringProvider,
    private val settings: Settings,
    private val repository: CreditRepository,
    private val getGiftCardPrice: UseCase<Product, GiftCardPrice>,
) : ViewModel()  {

    private val priceState = MutableStateFlow<GiftCardPrice?>(null)

    /**
     * Conflated, so repeated retry taps collapse into a single pending request.
     */
    private val creditBalanceRequests = Channel<Unit>(Channel.CONFLATED)

    private val priceRequests = Channel<Unit>(Channel.CONFLATED)

    private val amountInput = MutableStateFlow("")

    private val nameState = MutableStateFlow(false)

    private val recipientInputState = MutableStateFlow(false)

    private val amountValid = MutableStateFlow(false)

    /**
     * Throws on first access if settings hold no country code.
     */
    private val countryCode: String by lazy {
        settings.countryCode() ?: throwError(message = "Missing country code")
    }

    private val creditBalance by lazy {
        repository.creditBalance(Unit)
            .map {
                if (it is UiState.Error) UiState.Error(
                    message = ErrorMapper.map(it.throwable, stringProvider).message,
                    buttonText = stringProvider.getString(MR.strings.retry),
                    onAction = { creditBalanceRequests.trySend(Unit) })
                else it
            }
    }

    private val giftCardPriceRequest by lazy {
        flow {
            // the use case is only queried when the product carries no price yet
            val price = product.giftCardPrice ?: run {
                emit(UiState.loading())
                getGiftCardPrice(product).getOrThrow()
            }
            emit(UiState.success(price))
            // The price is stored only after a successful emit, so amount validation sees no range
            // until then.
            priceState.value = price
        }.catch {
            emit(UiState.Error(
                message = ErrorMapper.map(it, stringProvider).message,
                buttonText = stringProvider.getString(MR.strings.retry),
                onAction = { priceRequests.trySend(Unit) }
                )
            )
        }
    }

    /**
     * Computed once, on first access, from whatever price is held then.
     */
    private val giftCardPriceSummary by lazy {
        (priceState.value as? GiftCardPrice.GiftCardFixedPrices)?.prices
            ?.joinToString { it: FixedPrice -> it.fiatValue }
    }

    private suspend fun manageErrorCodes(exception: ApiException) {}

    /**
     * mapLatest cancels a pending check when new input arrives, so only a value left unchanged for
     * 750 ms is validated.
     */
    private val amountInputState = amountInput.mapLatest { amount ->
        delay(750)

        // Text that doesn't parse as a number fails with a blank message.
        val value = amount.toDoubleOrNull() ?: return@mapLatest LoadResult2.Failure(" ")
        // in caso di selezione di prezzo fisso non va validato l'importo
        val giftCardPrice = (priceState.value as? GiftCardPrice.GiftCardRangePrice) ?: return@mapLatest LoadResult2.Pending

        // Both bounds are inclusive: with a range of 10 to 100, inputs 10 and 100 pass while 9.99
        // and 100.01 fail.
        if(value < giftCardPrice.minValue.toDouble())
            LoadResult2.Failure(stringProvider.getString(MR.strings.gift_card_amount_below_minimum, giftCardPrice.minValue))
        else if(value > giftCardPrice.maxValue.toDouble())
            LoadResult2.Failure(stringProvider.getString(MR.strings.gift_card_amount_above_maximum, giftCardPrice.maxValue))
        else {
            // An in-range amount yields Pending, the same result as a fixed-price product.
            LoadResult2.Pending
        }
    }

    /**
     * Unlike the flow below, this ignores amount validity.
     */
    private val buttonState = nameState.combine(recipientInputState){
        nameState: Boolean, recipientInput: Boolean -> nameState && recipientInput
    }

    private val mandatoryInputsAreValidFlow = combine(nameState, recipientInputState, amountValid) {
        a: Boolean, b: Boolean, c: Boolean -> a && b && c
    }

    fun onPayButtonClicked() {
    }

}
