/*
 * Holds the inputs and flows for buying credit. Three state flows keep the credit amount and the
 * MoMo amount as text and a fiat amount as a float. One channel drives balanceState, and
 * moMoReferenceChannel drives the flow from obtainMoMoReference. The flow-returning methods build
 * a new flow on each call around a block that receives this view model, so that block can read the
 * repositories, the amounts and selectedPaymentProvider whenever it is collected.
 */
package io.mivezo.presentation.credit.buy.viewmodel;

import io.mivezo.domain.credit.buy.model.PaymentProvider;

import kotlin.text.Regex;

import kotlinx.coroutines.channels.AbstractChannel;
import kotlinx.coroutines.flow.FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1;
import kotlinx.coroutines.flow.StateFlowImpl;
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest;

import io.mivezo.core.extensions.ChannelExtensions;

import kotlinx.coroutines.flow.SafeFlow;
import app.core.BalanceRepository;
import app.core.CameraPreconditions;
import app.core.StringResolver;
import app.core.DeviceRepository;
import app.core.MoMoRepository;
import app.core.PaymentProviderUseCase;
import app.core.ProviderRepository;
import app.core.ViewBindings;
import app.core.ViewModelScopeHolder;

public final class BuyCreditViewModel extends ViewModelScopeHolder {
    /**
     * Matches one or more digits, optionally followed by a dot and more digits, such as "12" or
     * "12.50".
     */
    public static final Regex decimalPattern = new Regex("\\d+(\\.\\d+)?");
    /**
     * Anchored at both ends, so the whole string must be digits only: "250" passes, while "" and
     * "1.5" fail.
     */
    public static final Regex integerPattern = new Regex("^(0|[1-9])\\d*$");
    public final DeviceRepository accountRepository;

    public final StringResolver creditRepository;

    public final BalanceRepository paymentRepository;

    public final MoMoRepository moMoRepository;
    public final ProviderRepository providerRepository;

    public final PaymentProviderUseCase formRepository;

    /**
     * Created from the text "0", as is moMoAmount. fiatAmount is created from 0f.
     */
    public final StateFlowImpl creditAmount;

    public final StateFlowImpl moMoAmount;

    public final StateFlowImpl fiatAmount;


    public final AbstractChannel balanceChannel;

    /**
     * A flow that emits the user's balance
     */
    public final ChannelFlowTransformLatest balanceState;

    public final AbstractChannel moMoReferenceChannel;
    /**
     * Null until setPaymentProvider or a direct write assigns it, since it is a public non-final
     * field.
     */
    public PaymentProvider selectedPaymentProvider;

    public BuyCreditViewModel(DeviceRepository deviceIdentityRepository,
                              StringResolver creditRepository,
                              BalanceRepository paymentRepository,
                              MoMoRepository moMoRepository,
                              ProviderRepository providerRepository,
                              PaymentProviderUseCase formRepository
    ) {
        this.accountRepository = deviceIdentityRepository;
        this.creditRepository = creditRepository;
        this.paymentRepository = paymentRepository;
        this.moMoRepository = moMoRepository;
        this.providerRepository = providerRepository;
        this.formRepository = formRepository;
        creditAmount = CameraPreconditions.createStateFlow(
                "0");
        moMoAmount = CameraPreconditions.createStateFlow("0");
        fiatAmount = CameraPreconditions.createStateFlow(0f);

        balanceChannel = ViewBindings.createChannel(0, null, 7);
        // Balance
        ChannelFlowTransformLatest balanceStateFlow = ChannelExtensions.repeatOnRetry(balanceChannel, new BuyCreditViewModel$balanceState$1(this));
        balanceState = balanceStateFlow;
        moMoReferenceChannel = ViewBindings.createChannel(0, null, 7);

    }

    /**
     * Each call builds a new flow: creditAmount with null values dropped, passed to mapLatest
     * together with a block that receives this view model.
     */
    public final ChannelFlowTransformLatest validCreditAmount() {
        FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1 plus = new FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1( creditAmount);

        return CameraPreconditions.mapLatest(plus,
                new BuyCreditViewModel$validCreditAmount$1(this, null));
    }

    /**
     * SafeFlow is cold: the block runs only when the returned flow is collected, and runs again on
     * each collection, so two calls give two independent flows.
     */
    public final SafeFlow obtainProviderFormData() {
        return new SafeFlow(new BuyCreditViewModel$obtainProviderFormData$1(this, null));
    }

    /**
     * Follows the same cold pattern. The block receives this view model and so can read
     * selectedPaymentProvider when it runs.
     */
    public final SafeFlow onContinueToStripeButtonPressed() {
        return new SafeFlow(new BuyCreditViewModel$onContinueToStripeButtonPressed$1(this,null));
    }

    /**
     * With a null token it calls throwError. If that call returns, throw null raises a
     * NullPointerException, so this method never returns null.
     */
    public final String getAuthToken() {
        String token = accountRepository.getAuthToken();
        if (token == null) {
            ViewBindings.throwError(null, null, 3);
            throw null;
        }
        return token;
    }

    /**
     * Each call wraps the same moMoReferenceChannel in a fresh repeatOnRetry flow built around a
     * new block.
     */
    public final ChannelFlowTransformLatest obtainMoMoReference() {
        BuyCreditViewModel$obtainMoMoReference$1 block = new BuyCreditViewModel$obtainMoMoReference$1(this);
        ChannelFlowTransformLatest t = ChannelExtensions.repeatOnRetry(moMoReferenceChannel, block);
        return t;
    }


    public final void setPaymentProvider(PaymentProvider selectedPaymentProvider) {
        this.selectedPaymentProvider = selectedPaymentProvider;
    }
}
