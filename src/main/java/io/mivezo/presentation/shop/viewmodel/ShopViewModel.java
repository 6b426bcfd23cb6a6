/*
 * Builds all of the shop screen's reactive state in the constructor. State flows for the selected
 * brand, the filter and the search query are combined into shopState. Two request channels feed
 * repeatOnRetry pipelines, one for the product model and one for the fiat balance. shopModel and
 * specialOffers are shared with stateIn in the view model's scope and start from
 * DataBundleKeys.Initial, while fiatBalance stays a plain flow.
 */
package io.mivezo.presentation.shop.viewmodel;

import io.mivezo.core.extensions.ChannelExtensions;
import io.mivezo.domain.shop.usecase.GetShopProductsUseCase;

import kotlinx.coroutines.channels.AbstractChannel;
import kotlinx.coroutines.flow.FlowKt__ShareKt;
import kotlinx.coroutines.flow.FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1;
import kotlinx.coroutines.flow.FlowKt__ZipKt$combine$$inlined$combineUnsafe$FlowKt__ZipKt$1;
import kotlinx.coroutines.flow.StateFlowImpl;
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest;

import app.core.CameraPreconditions;
import app.core.StringResolver;
import app.core.DataBundleKeys;
import app.core.SharingConfig;
import app.core.SourceFlow;
import core.SpecialOffersSource;
import core.UnitValue;
import core.UserSettings;
import app.core.ViewBindings;
import app.core.ViewModelScopeHolder;

public final class ShopViewModel extends ViewModelScopeHolder {
    public final ChannelFlowTransformLatest fiatBalance;
    public final AbstractChannel fiatBalanceRequests;
    public final StringResolver repository;
    public final StateFlowImpl searchQuery;
    public final UserSettings settings;
    public final StateFlowImpl selectedBrand;
    public final FlowKt__ZipKt$combine$$inlined$combineUnsafe$FlowKt__ZipKt$1 shopState;
    public final GetShopProductsUseCase shopUseCase;
    public final SourceFlow shopModel;
    public final AbstractChannel shopModelRequests;
    public final SourceFlow specialOffers;

    public ShopViewModel(StringResolver coroutineDispatchers, UserSettings userSettings, GetShopProductsUseCase getShopProductsUseCase, SpecialOffersSource specialOffersSource) {
        this.repository = coroutineDispatchers;
        this.settings = userSettings;
        this.shopUseCase = getShopProductsUseCase;
        // Starts as null, which means no brand is selected yet.
        this.selectedBrand = CameraPreconditions.mutableStateFlow(null);
        // The filter is held only in a local variable, so nothing can change it and it stays
        // GIFT_CARDS for the view model's whole life.
        StateFlowImpl filter = CameraPreconditions.mutableStateFlow(ShopFilter.GIFT_CARDS);
        this.searchQuery = CameraPreconditions.mutableStateFlow("");
        // filterNotNull drops null brands, and combine waits for a value from every source. So
        // shopState emits nothing until a brand is selected. After that it emits again on any
        // change to the brand, the filter or the query.
        this.shopState = CameraPreconditions.combine(new FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1(this.selectedBrand), filter, this.searchQuery, new ShopViewModel$currentShopState$1(null));
        // Requests sent here drive the shopModel pipeline below.
        this.shopModelRequests = ViewBindings.createChannel(0, null, 7);
        // Readers see Initial until the first product request emits a result.
        this.shopModel = FlowKt__ShareKt.stateIn(ChannelExtensions.repeatOnRetry(this.shopModelRequests, new ShopViewModel$shopModelRequest$1(this)), this.scope, SharingConfig.sharingPolicy, DataBundleKeys.Initial.INSTANCE);
        this.fiatBalanceRequests = ViewBindings.createChannel(0, null, 7);
        // This flow does not go through stateIn, so it keeps no current value and only runs while
        // something collects it.
        this.fiatBalance = ChannelExtensions.repeatOnRetry(this.fiatBalanceRequests, new ShopViewModel$fiatBalance$1(this));
        // The special offers source is invoked once, here in the constructor. Its flow is mapped
        // by a block bound to this view model.
        this.specialOffers = FlowKt__ShareKt.stateIn(new ShopViewModel$special$$inlined$map$1(specialOffersSource.invoke(UnitValue.INSTANCE), this), this.scope, SharingConfig.sharingPolicy, DataBundleKeys.Initial.INSTANCE);
    }
}
