/*
 * Backs an eSIM detail screen with two flows. fiatBalance reruns through repeatOnRetry whenever
 * fiatBalanceChannel receives a value, and buyESim returns a cold flow for a chosen package. The
 * StringResolver passed in as dispatchers is stored as stringProvider. FiatBalanceFlowFactory and
 * BuyESimConfirmedAction both receive this view model, so they can reach the use cases held in its
 * public fields.
 */
package io.mivezo.presentation.mobile.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import io.mivezo.core.extensions.RepeatOnRetryKt;
import io.mivezo.domain.core.usecase.FlowUseCase;
import io.mivezo.domain.credit.model.BalanceCurrency;
import io.mivezo.presentation.mobile.model.ESimPackageModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import app.core.ESimPackageUseCase;
import app.core.ViewModelScopeHolder;
import app.core.ViewBindings;
import app.core.PurchaseESimUseCase;
import app.core.StringResolver;
import app.core.UiState;
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest;

public final class ESimDetailViewModel extends ViewModelScopeHolder {

    public final StringResolver stringProvider;
    public final FlowUseCase<Unit, BalanceCurrency> balanceRepository;
    public final PurchaseESimUseCase eSimRepository;
    public final ESimPackageUseCase accountRepository;

    public final Channel<Unit> fiatBalanceChannel;
    public final Flow<UiState<BalanceCurrency>> fiatBalance;

    public ESimDetailViewModel(
            StringResolver dispatchers,
            FlowUseCase<Unit, BalanceCurrency> balanceRepository,
            PurchaseESimUseCase eSimRepository,
            ESimPackageUseCase accountRepository
    ) {
        this.stringProvider = dispatchers;
        this.balanceRepository = balanceRepository;
        this.eSimRepository = eSimRepository;
        this.accountRepository = accountRepository;

        // Capacity 0 with SUSPEND makes a rendezvous channel, so a send waits until the retry flow
        // is ready to receive it. No value is buffered.
        this.fiatBalanceChannel = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
        Flow<UiState<BalanceCurrency>> fiatBalanceFlow = (Flow) RepeatOnRetryKt.repeatOnRetry(
                this.fiatBalanceChannel,
                new FiatBalanceFlowFactory(this)
        );
        this.fiatBalance = fiatBalanceFlow;
    }

    public final Flow<UiState<?>> buyESim(ESimPackageModel.AvailableESimPackageModel availableESimPackageModel) {
        // A null package fails here, at call time, before any flow is built.
        Intrinsics.checkNotNullParameter(availableESimPackageModel, "eSimPackage");
        // FlowKt.flow builds a cold flow, so the confirmed action runs on each collection and not
        // when buyESim is called.
        return FlowKt.flow(
                (Function2) new BuyESimConfirmedAction(availableESimPackageModel, this)
        );
    }
}
