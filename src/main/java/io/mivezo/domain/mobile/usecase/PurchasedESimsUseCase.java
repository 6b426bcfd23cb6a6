package io.mivezo.domain.mobile.usecase;

import io.mivezo.domain.core.usecase.FlowUseCase;
import io.mivezo.domain.mobile.model.ESim;

import java.util.List;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.d;

import app.core.AccountRepository2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import app.core.PackageRepository;
import app.core.UiState;
import app.core.Unit;

/**
 * Exposes the purchased eSIM list as a flow; the Unit parameter means callers pass nothing.
 */
public final class PurchasedESimsUseCase extends FlowUseCase<Unit, List<ESim>> {
    public final PackageRepository eSimRepository;

    public PurchasedESimsUseCase(PackageRepository eSimRepository,
            AccountRepository2 accountRepository) {
        super(accountRepository, null);
        this.eSimRepository = eSimRepository;
    }

    @Override
    public Flow<List<ESim>> createFlow(Unit param) {
        return d.a(
                new GetPurchasedESimsUseCase$execute$1(this, null),
                this.eSimRepository.getPurchasedESims());
    }

    // Emits the loading state before the flow delivers data.
    @Override
    public Object emit(
            FlowCollector<? super UiState<? extends List<ESim>>> flowCollector,
            Continuation<? super Unit> continuation) {
        Object result = flowCollector.emit(UiState.Loading.INSTANCE, continuation);
        // The suspension marker is passed through unchanged so the caller can suspend; any other
        // result is reported as Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
