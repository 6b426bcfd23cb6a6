/*
 * Holds the state behind adding credit, all built in the constructor so every field is ready
 * before a caller collects anything. Two channels are each wrapped by
 * ChannelExtensions.repeatOnRetry with a block bound to this view model: balanceChannel becomes
 * balanceState and paymentProvidersChannel becomes paymentProviders. A separate state flow holds
 * the selected provider. The repositories and buyCreditUseCase are only stored here, so the two
 * blocks can reach them through the instance.
 */
package io.mivezo.presentation.credit.buy.viewmodel;

import kotlinx.coroutines.channels.AbstractChannel;
import kotlinx.coroutines.flow.StateFlowImpl;
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest;

import io.mivezo.core.extensions.ChannelExtensions;
import io.mivezo.domain.credit.buy.usecase.GetPaymentProvidersUseCase;

import app.core.BalanceRepository;
import app.core.CameraPreconditions;
import app.core.StringResolver;
import app.core.DeviceRepository;
import app.core.ViewBindings;
import app.core.ViewModelScopeHolder;

public final class AddCreditViewModel extends ViewModelScopeHolder {

    public final StringResolver creditRepository;

    public final DeviceRepository paymentRepository;

    public final BalanceRepository balanceRepository;
    
    public final GetPaymentProvidersUseCase buyCreditUseCase;

    public final AbstractChannel balanceChannel;

    /**
     * A flow that emits the user's balance
     */
    public final ChannelFlowTransformLatest balanceState;

    public final AbstractChannel paymentProvidersChannel;

    public final StateFlowImpl selectedProvider;
    /**
     * The payment providers that can be observed
     */
    public final ChannelFlowTransformLatest paymentProviders;

    public AddCreditViewModel(StringResolver creditRepository,
                                      DeviceRepository paymentRepository,
                                      BalanceRepository balanceRepository,
                              GetPaymentProvidersUseCase buyCreditUseCase) {
        this.creditRepository = creditRepository;
        this.paymentRepository = paymentRepository;
        this.balanceRepository = balanceRepository;
        this.buyCreditUseCase = buyCreditUseCase;
        // Must exist before the repeatOnRetry call below, which receives it.
        balanceChannel = ViewBindings.createChannel(0, null, 7);

        // Balance
        ChannelFlowTransformLatest accountStateFlow = ChannelExtensions.repeatOnRetry(balanceChannel, new AddCreditViewModel$balanceState$1(this));
        balanceState = accountStateFlow;


        // Balance and providers each get their own channel, so each repeatOnRetry flow is built on
        // a different channel.
        paymentProvidersChannel = ViewBindings.createChannel(0, null, 7);
        // Created with null as its starting value. Nothing in this class writes it later.
        StateFlowImpl selected = CameraPreconditions.createStateFlow(null);
        selectedProvider = selected;
        ChannelFlowTransformLatest t = ChannelExtensions.repeatOnRetry(paymentProvidersChannel, new AddCreditViewModel$paymentProviders$1(this));
        paymentProviders = t;

    }

}
