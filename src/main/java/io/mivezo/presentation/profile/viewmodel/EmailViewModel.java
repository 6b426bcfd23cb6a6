/*
 * Manages entering and verifying an email address. emailInput holds the typed address, and
 * verificationResult follows it through a filter and a transformLatest step, so a newer input
 * cancels the work started for an older one. At construction a coroutine is launched in this view
 * model's scope to run EmailViewModel$1. setEmail and verifyEmail return flows whose blocks run
 * only when collected. emailState, emailInput and verificationState all start as null.
 */
package io.mivezo.presentation.profile.viewmodel;

import io.mivezo.domain.account.usecase.GetAccountTypeUseCase;
import io.mivezo.domain.email.usecase.GetEmailStatusUseCase;
import io.mivezo.domain.email.usecase.SetEmailUseCase;
import io.mivezo.domain.email.usecase.VerifyEmailUseCase;

import kotlin.text.Regex;

import kotlinx.coroutines.flow.StateFlowImpl;
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest;

import app.core.CoroutineScopeHolder;
import app.core.SerialUtils;
import app.core.Intrinsics;
import app.core.ViewModelScopeHolder;
import app.core.ViewExtensions;
import app.core.CoroutineDispatchers;
import app.core.AddressFlow;

public final class EmailViewModel extends ViewModelScopeHolder {

    public final CoroutineDispatchers dispatchers;

    public final SetEmailUseCase setEmailUseCase;
    public final VerifyEmailUseCase verifyEmailUseCase;
    public final GetAccountTypeUseCase accountUseCase;
    public final GetEmailStatusUseCase emailUseCase;

    public final StateFlowImpl emailState;
    public final Regex emailRegex;

    public final StateFlowImpl emailInput;

    public final StateFlowImpl verificationState;
    public final ChannelFlowTransformLatest verificationResult;

    public EmailViewModel(
            CoroutineDispatchers dispatchers,
            SetEmailUseCase setEmailUseCase,
            VerifyEmailUseCase verifyEmailUseCase,
            GetAccountTypeUseCase accountUseCase,
            GetEmailStatusUseCase emailUseCase) {
        super();

        this.dispatchers = dispatchers;

        this.setEmailUseCase = setEmailUseCase;
        this.verifyEmailUseCase = verifyEmailUseCase;
        this.accountUseCase = accountUseCase;
        this.emailUseCase = emailUseCase;

        this.emailState = SerialUtils.mutableStateFlow(null);

        this.emailRegex = new Regex(
                "[a-zA-Z0-9$+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})(\\.[a-zA-Z]{2,4})?"
        );

        // The flow is kept in a local variable so that the filter below wraps exactly the state
        // flow that emailInput exposes.
        StateFlowImpl input = SerialUtils.mutableStateFlow(null);
        this.emailInput = input;

        CoroutineScopeHolder coroutineScopeHolder = this.scope;
        // The block runs in this view model's scope, independent of any collector of the flows
        // built below.
        ViewExtensions.launch(coroutineScopeHolder, null, null, new EmailViewModel$1(this, null), 3);

        this.verificationState = SerialUtils.mutableStateFlow(null);

        // Only inputs that pass the filter reach the flatMapLatest block. A newer passing input
        // cancels the block started for the previous one.
        ChannelFlowTransformLatest verificationFlow = SerialUtils.transformLatest(
                new EmailViewModel$special$$inlined$filter$1(input),
                new EmailViewModel$special$$inlined$flatMapLatest$1(this, null)
        );

        this.verificationResult = verificationFlow;
    }

    public final AddressFlow setEmail() {
        // Unlike verifyEmail, the block receives only this view model and no address argument.
        return new AddressFlow<>(
                new EmailViewModel$setEmail$1(this, null)
        );
    }

    public final AddressFlow verifyEmail(String str) {
        // The check runs when verifyEmail is called, before the flow exists, so a null address
        // fails without any collection.
        Intrinsics.g(str, "email");
        return new AddressFlow<>(
                new EmailViewModel$verifyEmail$1(this, str, null)
        );
    }
}
