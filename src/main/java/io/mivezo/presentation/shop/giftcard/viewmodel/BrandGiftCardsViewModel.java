/*
 * Keeps the gift cards of one brand as a state flow that lives in this view model's scope. A
 * channel of retry requests and the request factory getGiftCardsRequest are combined by
 * repeatOnRetry into one flow. stateIn then shares that flow's latest value with observers.
 */
package io.mivezo.presentation.shop.giftcard.viewmodel;

import io.mivezo.core.extensions.RepeatOnRetryKt;
import io.mivezo.domain.shop.model.GiftCardBrand;

import kotlin.Unit;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

import app.core.StringResolver;
import app.core.UiState;
import app.core.GiftCardBrandUseCase;
import app.core.SharingConfig;
import app.core.ViewBindings;
import app.core.ViewModelScopeHolder;

public final class BrandGiftCardsViewModel extends ViewModelScopeHolder {
    public final GiftCardBrand brand;
    public final GiftCardBrandUseCase dataSource;
    public final StateFlow<UiState<Object>> giftCards;
    public final StringResolver repository;
    public final Channel<Unit> requests;

    public BrandGiftCardsViewModel(GiftCardBrand giftCardBrand, StringResolver coroutineDispatchers, GiftCardBrandUseCase giftCardBrandUseCase) {
        this.brand = giftCardBrand;
        this.repository = coroutineDispatchers;
        this.dataSource = giftCardBrandUseCase;
        // Conflated capacity keeps only the newest unread request. Several retries sent before one
        // is handled therefore collapse into one, and a send never waits.
        this.requests = ChannelKt.Channel(Channel.CONFLATED, BufferOverflow.SUSPEND, null);
        // Observers see UiState.Idle until the upstream first emits. Sharing runs in this view
        // model's scope under the common sharing policy.
        this.giftCards = FlowKt.stateIn(RepeatOnRetryKt.repeatOnRetry(this.requests, () -> BrandGiftCardsViewModelGiftCardsKt.getGiftCardsRequest(this)), this.scope, SharingConfig.sharingPolicy, UiState.Idle.INSTANCE);
    }
}
