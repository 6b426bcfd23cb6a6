/*
 * Drives paged loading of credit transactions. transactionPage pairs pageRequests with
 * TransactionPageLambda through repeatOnRetry, and refreshRequests feeds TransactionsStateLambda,
 * whose flow stateIn shares as transactionsState. pageState holds the page number, starting at 1:
 * loadNextPage increments it, while resetPagination sets it back to 1, clears both id sets and the
 * selection, and then offers a refresh. The lambdas receive this instance, so they share the id
 * sets, pageState, selectedTransaction and isLoading with these methods.
 */
package io.mivezo.presentation.credit.transaction.viewmodel;

import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import io.mivezo.core.extensions.RepeatOnRetryKt;

import app.core.PaginationState;
import app.core.CreditTransactionsPageUseCase;
import app.core.ViewModelScopeHolder;
import app.core.SharingConfig;
import app.core.ViewBindings;
import app.core.UiState;
import app.core.PaginatedResult;
import io.mivezo.domain.credit.transaction.model.CreditTransaction;
import app.core.StringResolver;
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest;
import app.core.CameraPreconditions;
import app.core.CoroutineScopeHolder;

public final class CreditTransactionsViewModel extends ViewModelScopeHolder {
    public final StringResolver accountRepository;


    public final CreditTransactionsPageUseCase transactionRepository;

    public final Channel<Unit> pageRequests;

    public final Channel<Unit> refreshRequests;
    /**
     * Insertion-ordered sets of integer ids. resetPagination clears both of them, the pending set
     * first.
     */
    public final LinkedHashSet<Integer> loadedTransactionIds;
    public final LinkedHashSet<Integer> pendingTransactionIds;

    public final MutableStateFlow<PaginationState> pageState;
    public final MutableStateFlow<Object> selectedTransaction;

    public final MutableStateFlow<Boolean> isLoading;

    public final StateFlow<UiState<Unit>> transactionsState;

    public CreditTransactionsViewModel(StringResolver accountRepository,
                                               CreditTransactionsPageUseCase transactionRepository
    ) {
        this.accountRepository = accountRepository;
        this.transactionRepository = transactionRepository;
        // Capacity 0 with SUSPEND makes both channels rendezvous channels. A send waits for a
        // receiver, and offer succeeds only when a receiver is already waiting.
        pageRequests = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
        refreshRequests = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
        loadedTransactionIds = new LinkedHashSet<>();
        pendingTransactionIds = new LinkedHashSet<>();
        // Pages are numbered from 1, both here and in resetPagination.
        pageState = StateFlowKt.MutableStateFlow(new PaginationState(1));
        selectedTransaction= StateFlowKt.MutableStateFlow(null);
        isLoading = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        Flow<Object> t = RepeatOnRetryKt.repeatOnRetry(refreshRequests, new TransactionsStateLambda(this));
        CoroutineScope scope = this.scope;
        SharingStarted sharingPolicy = SharingConfig.sharingPolicy;
        // stateIn shares one upstream among collectors. Its value is UiState.Idle until
        // the first result arrives.
        transactionsState = (StateFlow) FlowKt.stateIn(t, scope, sharingPolicy, UiState.Idle.INSTANCE);
    }

    /**
     * compareAndSet compares by equals, so it fails when another caller changed pageState between
     * the read and the write, and the loop retries from the new value. For example, if page 3 is
     * read and a concurrent call moves it to 4, the retry writes 5 and no increment is lost.
     */
    public final void loadNextPage() {
        // Atomically advances the page number
        PaginationState current;
        do {
            current = pageState.getValue();
        } while (!pageState.compareAndSet(current, new PaginationState(current.page + 1)));
    }
    /**
     * The refresh is offered last, after the page, the selection and both id sets are reset, so
     * that state is already cleared by the time a receiver gets the request.
     */
    public final void resetPagination() {
        pendingTransactionIds.clear();

        // Atomically resets to the first page
        PaginationState current;
        do {
            current = pageState.getValue();
        } while (!pageState.compareAndSet(current, new PaginationState(1)));

        selectedTransaction.setValue(null);
        loadedTransactionIds.clear();
        // offer (trySend as Java sees it) does not suspend. If the channel cannot take the element
        // now, this refresh request is not delivered.
        refreshRequests.offer(Unit.INSTANCE);
    }

    /**
     * Returns a new flow on every call, built from pageRequests and a new TransactionPageLambda.
     */
    public final Flow<PaginatedResult<List<CreditTransaction>>> transactionPage() {
        return (Flow) RepeatOnRetryKt.repeatOnRetry(pageRequests, new TransactionPageLambda(this));
    }

}
