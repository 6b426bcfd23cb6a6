/*
 * Holds a selected-credit state flow and a balance flow, all created in the constructor.
 * balanceChannel is wrapped by repeatOnRetry with a block bound to this view model, and the result
 * is exposed as balanceState. The three repositories are stored so that block can reach them
 * through the instance. refreshChannel is created alongside with the same arguments as
 * balanceChannel.
 */
package io.mivezo.presentation.credit.viewmodel;

import kotlinx.coroutines.channels.AbstractChannel;
import kotlinx.coroutines.flow.StateFlowImpl;
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest;

import io.mivezo.core.extensions.ChannelExtensions;

import app.core.BalanceRepository;
import app.core.CameraPreconditions;
import app.core.StringResolver;
import app.core.DeviceRepository;
import app.core.ViewBindings;
import app.core.ViewModelScopeHolder;

public final class CreditViewModel extends ViewModelScopeHolder {



    public final StringResolver accountRepository;
    public final BalanceRepository creditRepository;
    public final DeviceRepository balanceRepository;

    /**
     * The currently selected credit.
     */
    public final StateFlowImpl selectedCredit;
    public final AbstractChannel refreshChannel;
    public final AbstractChannel balanceChannel;

    /**
     * A flow that emits the user's balance
     */
    public final ChannelFlowTransformLatest balanceState;

    public CreditViewModel(
            StringResolver currencyAdaRepository,
            BalanceRepository creditRepository,
            DeviceRepository balanceRepository) {

        this.accountRepository = currencyAdaRepository;
        this.creditRepository = creditRepository;
        this.balanceRepository = balanceRepository;
        // Created from null. Nothing in this class writes it later.
        selectedCredit = CameraPreconditions.createStateFlow(null);
        refreshChannel = ViewBindings.createChannel(0, null, 7);
        balanceChannel = ViewBindings.createChannel(0, null, 7);
        // The block receives this view model, giving it access to the stored repositories.
        ChannelFlowTransformLatest balanceStateFlow = ChannelExtensions.repeatOnRetry(
                balanceChannel, new CreditViewModel$balanceState$1(this));
        balanceState = balanceStateFlow;

    }

}
