package io.mivezo.presentation.crypto.viewmodel;

import io.mivezo.core.extensions.ChannelExtensions;
import io.mivezo.domain.wallet.vidar.usecase.GetAccountTransactionsUseCase;

import java.util.LinkedHashSet;

import kotlinx.coroutines.channels.AbstractChannel;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest;

import app.core.CameraPreconditions;
import app.core.UnitValue;
import app.core.PaginationState;
import app.core.ViewModelScopeHolder;
import app.core.SharingConfig;
import app.core.DataBundleKeys;
import app.core.ViewBindings;
import app.core.StringResolver;

/**
 * Holds paging state for the transaction list. A refresh resets the page, the cursor and both
 * caches before it sends its signal.
 */
public final class CryptoWalletTransactionsViewModel extends ViewModelScopeHolder {
    public final StringResolver dispatchers;
    public final GetAccountTransactionsUseCase transactionsUseCase;
    public final AbstractChannel pageRequests;
    public final AbstractChannel refreshRequests;
    public final LinkedHashSet loadedItems;
    public final LinkedHashSet loadedPages;
    public final MutableStateFlow pageState;
    public final MutableStateFlow nextCursor;
    public final MutableStateFlow isLoading;
    public final StateFlow transactionsState;

    public CryptoWalletTransactionsViewModel(StringResolver dispatchers, GetAccountTransactionsUseCase transactionsUseCase) {
        this.dispatchers = dispatchers;
        this.transactionsUseCase = transactionsUseCase;
        this.pageRequests = ViewBindings.createChannel(0, null, 7);
        this.refreshRequests = ViewBindings.createChannel(0, null, 7);
        this.loadedItems = new LinkedHashSet<>();
        this.loadedPages = new LinkedHashSet<>();
        this.pageState = CameraPreconditions.newStateFlow(new PaginationState(0));
        this.nextCursor = CameraPreconditions.newStateFlow(null);
        this.isLoading = CameraPreconditions.newStateFlow(Boolean.FALSE);
        // Each refresh signal replaces the previous transactions load. Under flatMapLatest, the
        // inner flow for an older signal is dropped when a newer one arrives.
        ChannelFlowTransformLatest latest = ChannelExtensions.flatMapLatest(this.refreshRequests,
                new CryptoWalletTransactionsViewModel$transactionsState$1(this));
        CoroutineScope scope = this.scope;
        SharingStarted started = SharingConfig.sharingPolicy;
        this.transactionsState = FlowKt.stateIn(latest, scope, started, DataBundleKeys.initial.value);
    }

    /**
     * Moves to the following page. Starting from PaginationState(0), one call stores PaginationState(1). This
     * method only updates pageState and sends nothing on pageRequests.
     */
    public final void loadNextPage() {
        MutableStateFlow stateflowimpl;
        Object obj1;
        int page;
        // retry until the incremented page is stored atomically
        do {
            stateflowimpl = this.pageState;
            obj1 = stateflowimpl.getValue();
            page = ((PaginationState) obj1).page + 1;
        } while (!stateflowimpl.compareAndSet(obj1, new PaginationState(page)));
    }

    /**
     * Paging is reset before the signal goes out. Anything reacting to refreshRequests then
     * already sees page 0, no cursor and no loaded items, rather than the stale ones.
     */
    public final void refresh() {
        this.loadedPages.clear();
        MutableStateFlow stateflowimpl;
        Object obj1;
        // This is the same compare-and-set loop as in loadNextPage, so an increment racing with
        // the reset cannot overwrite page 0.
        do {
            stateflowimpl = this.pageState;
            obj1 = stateflowimpl.getValue();
        } while(!stateflowimpl.compareAndSet(obj1, new PaginationState(0)));

        this.nextCursor.setValue(null);
        this.loadedItems.clear();
        this.refreshRequests.x(UnitValue.INSTANCE);
    }

    /**
     * Each call builds a new flow over pageRequests. A newer page request cancels the work still
     * running for the older one.
     */
    public final ChannelFlowTransformLatest paginatedResult() {
        CryptoWalletTransactionsViewModel$paginatedResult$1 transform = new CryptoWalletTransactionsViewModel$paginatedResult$1(this);
        return ChannelExtensions.flatMapLatest(this.pageRequests, transform);
    }
}
