package io.mivezo.presentation.credit.transaction.viewmodel;

import java.util.LinkedHashSet;

import kotlinx.coroutines.channels.AbstractChannel;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StartedWhileSubscribed;
import kotlinx.coroutines.flow.StateFlowImpl;
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest;

import io.mivezo.core.extensions.ChannelExtensions;

import app.core.CoroutineScopeHolder;
import app.core.CameraPreconditions;
import app.core.UnitValue;
import app.core.PaginationState;
import app.core.CreditTransactionsPageUseCase;
import app.core.ViewModelScopeHolder;
import app.core.SourceFlow;
import app.core.SharingConfig;
import app.core.DataBundleKeys;
import app.core.ViewBindings;
import app.core.StringResolver;

public final class CreditTransactionsViewModel extends ViewModelScopeHolder {
    public final StringResolver accountRepository;


    public final CreditTransactionsPageUseCase transactionRepository;

    public final AbstractChannel pageRequests;

    public final AbstractChannel refreshRequests;
    /**
     * LinkedHashSet keeps ids in insertion order and ignores duplicates.
     */
    public final LinkedHashSet loadedTransactionIds;
    public final LinkedHashSet pendingTransactionIds;

    public final StateFlowImpl pageState;
    public final StateFlowImpl selectedTransaction;

    public final StateFlowImpl isLoading;

    public final SourceFlow transactionsState;

    public CreditTransactionsViewModel(StringResolver accountRepository,
                                               CreditTransactionsPageUseCase transactionRepository
    ) {
        this.accountRepository = accountRepository;
        this.transactionRepository = transactionRepository;
        pageRequests = ViewBindings.createChannel(0, null, 7);
        refreshRequests = ViewBindings.createChannel(0, null, 7);
        loadedTransactionIds = new LinkedHashSet();
        pendingTransactionIds = new LinkedHashSet();
        // Pages are numbered from 1, and resetPagination returns here.
        pageState = CameraPreconditions.createStateFlow(new PaginationState(1));
        selectedTransaction= CameraPreconditions.createStateFlow(null);
        isLoading = CameraPreconditions.createStateFlow(Boolean.FALSE);
        ChannelFlowTransformLatest t = ChannelExtensions.repeatOnRetry(refreshRequests, new CreditTransactionsViewModel$transactionsState$1(this));
        CoroutineScopeHolder scope = this.scope;
        StartedWhileSubscribed sharingPolicy = SharingConfig.sharingPolicy;
        // stateIn shares one upstream among collectors. Its value is DataBundleKeys.initial until
        // the first result arrives.
        transactionsState = FlowKt.stateIn(t, scope, sharingPolicy, DataBundleKeys.initial.value);
    }

    public final void loadNextPage() {
        // Atomically advances the page number
        Object current;
        // Retries when another writer changed the page between the read and compareAndSet, so no
        // increment is lost.
        do {
            current = pageState.getValue();
        } while (!pageState.compareAndSet(current, new PaginationState(((PaginationState) current).page + 1)));
    }
    /**
     * The refresh request is sent last, so the reload sees page 1, no selection and empty id sets.
     */
    public final void resetPagination() {
        pendingTransactionIds.clear();

        // Atomically resets to the first page
        Object current;
        do {
            current = pageState.getValue();
        } while (!pageState.compareAndSet(current, new PaginationState(1)));

        selectedTransaction.setValue(null);
        loadedTransactionIds.clear();
        // trySend does not suspend. If the channel cannot take the element now, this refresh
        // request is not delivered.
        refreshRequests.trySend(UnitValue.instance);
    }

    /**
     * Each call returns a new flow over the shared pageRequests channel.
     */
    public final ChannelFlowTransformLatest transactionPage() {
        CreditTransactionsViewModel$transactionPage$1 block = new CreditTransactionsViewModel$transactionPage$1(this);
        ChannelFlowTransformLatest t = ChannelExtensions.repeatOnRetry(pageRequests, block);
        return t;
    }

}
