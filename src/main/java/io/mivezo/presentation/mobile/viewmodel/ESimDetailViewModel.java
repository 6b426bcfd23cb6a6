package io.mivezo.presentation.mobile.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import io.mivezo.core.extensions.ChannelExtensions;
import io.mivezo.presentation.mobile.model.ESimPackageModel;

import kotlinx.coroutines.channels.AbstractChannel;
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest;

import app.core.ESimPackageUseCase;
import app.core.BalanceRepository;
import app.core.ViewModelScopeHolder;
import app.core.ViewBindings;
import app.core.PurchaseESimUseCase;
import app.core.StringResolver;
import kotlinx.coroutines.flow.SafeFlow;

/**
 * Holds the fiat balance flow for the eSim detail screen and starts eSim purchases.
 */
public final class ESimDetailViewModel extends ViewModelScopeHolder {

    public final StringResolver dispatchers;
    public final BalanceRepository balanceRepository;
    public final PurchaseESimUseCase eSimRepository;
    public final ESimPackageUseCase accountRepository;

    public final AbstractChannel fiatBalanceChannel;
    public final ChannelFlowTransformLatest fiatBalance;

    public ESimDetailViewModel(
            StringResolver dispatchers,
            BalanceRepository balanceRepository,
            PurchaseESimUseCase eSimRepository,
            ESimPackageUseCase accountRepository
    ) {
        this.dispatchers = dispatchers;
        this.balanceRepository = balanceRepository;
        this.eSimRepository = eSimRepository;
        this.accountRepository = accountRepository;

        // The channel is assigned before repeatOnRetry is called, because the flow is built from
        // this field.
        this.fiatBalanceChannel = ViewBindings.createChannel(0, null, 7);
        ChannelFlowTransformLatest fiatBalanceFlow = ChannelExtensions.repeatOnRetry(
                this.fiatBalanceChannel,
                new ESimDetailViewModel$fiatBalance$1(this)
        );
        this.fiatBalance = fiatBalanceFlow;
    }

    /**
     * Each call builds its own flow with the chosen package captured, so two confirmations never
     * share a block.
     */
    public final SafeFlow buyESim(ESimPackageModel.AvailableESimPackageModel availableESimPackageModel) {
        Intrinsics.checkNotNullParameter(availableESimPackageModel, "eSimPackage");
        return new SafeFlow<>(
                new ESimDetailViewModel$onBuyESimConfirmed$1(availableESimPackageModel, this, null)
        );
    }
}
