package io.mivezo.presentation.shop.giftcard.viewmodel;

import io.mivezo.core.extensions.ChannelExtensions;
import io.mivezo.domain.shop.model.GiftCardBrand;

import kotlinx.coroutines.channels.AbstractChannel;
import kotlinx.coroutines.flow.FlowKt__ShareKt;

import app.core.StringResolver;
import app.core.DataBundleKeys;
import app.core.GiftCardBrandUseCase;
import app.core.SharingConfig;
import app.core.SourceFlow;
import app.core.ViewBindings;
import app.core.ViewModelScopeHolder;

public final class BrandGiftCardsViewModel extends ViewModelScopeHolder {
    public final GiftCardBrand brand;
    public final GiftCardBrandUseCase dataSource;
    public final SourceFlow giftCards;
    public final StringResolver repository;
    public final AbstractChannel requests;

    public BrandGiftCardsViewModel(GiftCardBrand giftCardBrand, StringResolver coroutineDispatchers, GiftCardBrandUseCase giftCardBrandUseCase) {
        this.brand = giftCardBrand;
        this.repository = coroutineDispatchers;
        this.dataSource = giftCardBrandUseCase;
        this.requests = ViewBindings.createChannel(0, null, 7);
        // Built last because it reads requests and receives this. Collectors see
        // DataBundleKeys.Initial until the first result arrives.
        this.giftCards = FlowKt__ShareKt.stateIn(ChannelExtensions.repeatOnRetry(this.requests, new BrandGiftCardsViewModel$giftCards$1(this)), this.scope, SharingConfig.sharingPolicy, DataBundleKeys.Initial.INSTANCE);
    }
}
