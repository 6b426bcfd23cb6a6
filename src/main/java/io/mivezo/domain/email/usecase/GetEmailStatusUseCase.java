/*
 * Builds a flow for reading email status: execute accepts only a non-null Unit parameter and
 * returns a SafeFlow around a GetEmailStatusUseCase$execute$1 block that receives this instance,
 * so the block can reach the account, email settings and device repositories held in the three
 * fields.
 */
package io.mivezo.domain.email.usecase;

import kotlin.jvm.internal.Intrinsics;

import io.mivezo.domain.core.usecase.FlowUseCase;

import app.core.AccountRepository;
import kotlinx.coroutines.flow.SafeFlow;
import app.core.DataFlow;
import app.core.DeviceRepository;
import app.core.EmailSettingsRepository;
import app.core.Unit;
import app.core.UseCaseDispatcher;

public final class GetEmailStatusUseCase extends FlowUseCase {

    public final AccountRepository emailRepository;
    public final EmailSettingsRepository emailSettings;
    public final DeviceRepository emailNotifier;

    public GetEmailStatusUseCase(AccountRepository mailRepository, EmailSettingsRepository emailSettings, DeviceRepository mailNotifier, UseCaseDispatcher dispatcher) {
        super(dispatcher, null);
        this.emailRepository = mailRepository;
        this.emailSettings = emailSettings;
        this.emailNotifier = mailNotifier;
    }

    @Override
    public final DataFlow execute(Object obj) {
        Unit param = (Unit) obj;
        Intrinsics.checkNotNullParameter(param, "param");
        GetEmailStatusUseCase$execute$1 block = new GetEmailStatusUseCase$execute$1(this, null);
        // SafeFlow runs the block afresh for each collector, so calling execute by itself starts
        // no work.
        return new SafeFlow<>(block);
    }
}
