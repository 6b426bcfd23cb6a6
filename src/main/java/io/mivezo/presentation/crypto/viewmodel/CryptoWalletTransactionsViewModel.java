/*
 * Keeps the state of a paged transaction list: the current page in pageState, sets of pages in
 * flight and already loaded, a merged result in errorState and a loading flag. transactionsState
 * is a StateFlow fed by repeatOnRetry over refreshRequests, while paginatedResult builds a similar
 * flow over pageRequests. loadNextPage only advances the page number, and refresh resets the page,
 * the result and both page sets before it calls the retry lambda.
 */
package io.mivezo.presentation.crypto.viewmodel;

import io.mivezo.core.extensions.RepeatOnRetryKt;
import io.mivezo.domain.wallet.vidar.usecase.GetAccountTransactionsUseCase;

import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.core.CameraPreconditions;
import app.core.PaginatedResult;
import app.core.PaginationState;
import app.core.UiState;
import app.core.ViewModelScopeHolder;
import app.core.SharingConfig;
import app.core.ViewBindings;
import app.core.StringResolver;
import core.WalletTransaction;
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest;
import app.core.CoroutineScopeHolder;

public final class CryptoWalletTransactionsViewModel extends ViewModelScopeHolder {
    public final StringResolver dispatchers;
    public final GetAccountTransactionsUseCase transactionsUseCase;
    public final Channel<Unit> pageRequests;
    public final Channel<Unit> refreshRequests;
    /** Pages being loaded, and pages already loaded: the page filter skips both. */
    public final LinkedHashSet<Integer> pendingTransactionIds;
    public final LinkedHashSet<Integer> loadedTransactionIds;
    public final MutableStateFlow<PaginationState> pageState;
    /** Every page loaded so far, merged into one result. */
    public final MutableStateFlow<PaginatedResult<List<WalletTransaction>>> errorState;
    public final MutableStateFlow<Boolean> loadingState;
    public final StateFlow<UiState<?>> transactionsState;

    public CryptoWalletTransactionsViewModel(StringResolver dispatchers, GetAccountTransactionsUseCase transactionsUseCase) {
        this.dispatchers = dispatchers;
        this.transactionsUseCase = transactionsUseCase;
        // Both request channels have no buffer (RENDEZVOUS with SUSPEND): a send suspends until a
        // collector receives it, so nothing waits in a buffer.
        this.pageRequests = ChannelKt.Channel(Channel.RENDEZVOUS, BufferOverflow.SUSPEND, null);
        this.refreshRequests = ChannelKt.Channel(Channel.RENDEZVOUS, BufferOverflow.SUSPEND, null);
        this.pendingTransactionIds = new LinkedHashSet<>();
        this.loadedTransactionIds = new LinkedHashSet<>();
        this.pageState = CameraPreconditions.newStateFlow(new PaginationState(0));
        this.errorState = CameraPreconditions.newStateFlow(null);
        this.loadingState = CameraPreconditions.newStateFlow(Boolean.FALSE);
        // The state lambda receives this view model, and every field it could read has already
        // been assigned above this point.
        Flow<UiState<?>> latest = RepeatOnRetryKt.repeatOnRetry(this.refreshRequests,
                new CryptoWalletTransactionsViewModelTransactionsStateLambda(this));
        CoroutineScope scope = this.scope;
        SharingStarted started = SharingConfig.sharingPolicy;
        // stateIn shares the flow in the view-model scope under the common sharing policy and
        // reports UiState.Idle until the upstream emits.
        this.transactionsState = FlowKt.stateIn(latest, scope, started, UiState.Idle.INSTANCE);
    }

    /**
     * Moves to the following page. Starting from PaginationState(0), one call stores PaginationState(1). This
     * method only updates pageState and sends nothing on pageRequests.
     */
    public final void loadNextPage() {
        MutableStateFlow<PaginationState> stateflowimpl;
        PaginationState obj1;
        int page;
        // retry until the incremented page is stored atomically
        do {
            stateflowimpl = this.pageState;
            obj1 = stateflowimpl.getValue();
            page = obj1.page + 1;
        } while (!stateflowimpl.compareAndSet(obj1, new PaginationState(page)));
    }

    /**
     * Starts over from the first page. The order matters: state is reset before the retry lambda
     * runs, so anything it starts sees page 0, no loaded or pending pages and a null result.
     */
    public final void refresh() {
        // Clearing loaded pages lets the page filter accept page 0 again.
        this.loadedTransactionIds.clear();
        MutableStateFlow<PaginationState> stateflowimpl;
        PaginationState obj1;
        do {
            stateflowimpl = this.pageState;
            obj1 = stateflowimpl.getValue();
        } while(!stateflowimpl.compareAndSet(obj1, new PaginationState(0)));

        this.errorState.setValue(null);
        this.pendingTransactionIds.clear();
        new CryptoWalletTransactionsViewModelRetryLambda(this).invoke();
    }

    /**
     * Each call builds a new flow with its own lambda over the shared pageRequests channel; the
     * flow is not shared or cached here.
     */
    public final Flow<PaginatedResult<List<WalletTransaction>>> paginatedResult() {
        CryptoWalletTransactionsViewModelPaginatedResultLambda transform = new CryptoWalletTransactionsViewModelPaginatedResultLambda(this);
        return (Flow) RepeatOnRetryKt.repeatOnRetry(this.pageRequests, (kotlin.jvm.functions.Function0) transform);
    }
}
