/*
 * Drives the shop screen. The loaded products, the filter and the search query combine into
 * viewState. shopModel and fiatBalance rerun their loaders through repeatOnRetry whenever a Unit
 * is sent to their request channel, and the special offers come from the data bundles summary.
 */
package io.mivezo.presentation.shop.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.DataBundlesSummary
import app.core.SharingConfig
import app.core.ShopModel
import app.core.StringResolver
import app.core.UiState
import io.mivezo.core.extensions.repeatOnRetry
import io.mivezo.domain.core.usecase.FlowUseCase
import io.mivezo.domain.credit.model.BalanceCurrency
import io.mivezo.domain.shop.usecase.GetShopProductsUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn

/**
 * The shop screen: the country's gift card brands filtered by the search query, the user's
 * balance and the range of the country's data bundles. Each reloadable value pairs a request
 * channel with the flow that repeatOnRetry builds over it.
 */
class ShopViewModel(
    coroutineDispatchers: StringResolver,
    getShopProductsUseCase: GetShopProductsUseCase,
    val getFiatBalance: FlowUseCase<Unit, BalanceCurrency>,
    dataBundlesSummary: FlowUseCase<Unit, DataBundlesSummary>,
) : ViewModel() {

    /**
     * Keeps the StringResolver that was passed in as coroutineDispatchers.
     */
    val repository = coroutineDispatchers

    val shopUseCase = getShopProductsUseCase

    /** The loaded products. Null until the first load, which holds back viewState. */
    val selectedBrand = MutableStateFlow<ShopModel?>(null)

    /** The only filter there is. */
    private val filter = MutableStateFlow(ShopFilter.GIFT_CARDS)

    /**
     * StateFlow drops a value equal to its current one, so only a changed query recomputes
     * viewState.
     */
    val searchQuery = MutableStateFlow("")

    private val currentShopState = CurrentShopStateCombiner()

    /**
     * Cold, so each collector runs its own combine, which recalculates on any change of the three
     * inputs once products exist.
     */
    val viewState: Flow<ShopModel> =
        combine(selectedBrand.filterNotNull(), filter, searchQuery) { models, filter, query ->
            currentShopState(models, filter, query)
        }

    /**
     * CONFLATED keeps only the latest request, so sending never suspends and a burst of requests
     * collapses into one reload.
     */
    val requestShopModel = Channel<Unit>(Channel.CONFLATED)

    /** Collectors see Idle until the first result. */
    val shopModel: StateFlow<UiState<Unit>> =
        requestShopModel.repeatOnRetry(ShopModelRequest(this))
            .stateIn(viewModelScope, SharingConfig.sharingPolicy, UiState.Idle)

    val requestFiatBalance = Channel<Unit>(Channel.CONFLATED)

    /**
     * Unlike shopModel, this is not turned into a StateFlow, so it has no initial value and is not
     * shared.
     */
    val fiatBalance: Flow<UiState<BalanceCurrency>> = requestFiatBalance.repeatOnRetry(FiatBalanceProvider(this))

    /**
     * dataBundlesSummary is invoked once, at construction, and stateIn shares the result under the
     * same policy as shopModel.
     */
    val specialOffers: StateFlow<UiState<String>> =
        SpecialStateFlow(dataBundlesSummary(Unit), this)
            .stateIn(viewModelScope, SharingConfig.sharingPolicy, UiState.Idle)
}
