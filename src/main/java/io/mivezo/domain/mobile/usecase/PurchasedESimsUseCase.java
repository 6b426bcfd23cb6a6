/*
 * Turns the repository's stream of the user's eSims into a flow use case. createFlow feeds each
 * emitted value through PurchasedESimsMapper with mapLatest, and the emit override sends
 * UiState.Loading to the collector first.
 */
package io.mivezo.domain.mobile.usecase;

import io.mivezo.domain.core.usecase.FlowUseCase;
import io.mivezo.domain.mobile.model.PurchasedESim;

import java.util.List;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowKt;

import app.core.ThrowableTransformer;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import app.core.PackageRepository;
import app.core.UiState;
import kotlin.Unit;
import io.mivezo.domain.mobile.model.ESim;

public final class PurchasedESimsUseCase extends FlowUseCase<Unit, List<PurchasedESim>> {
    public final PackageRepository eSimRepository;

    public PurchasedESimsUseCase(PackageRepository eSimRepository,
            ThrowableTransformer accountRepository) {
        super(accountRepository, null);
        this.eSimRepository = eSimRepository;
    }

    @Override
    public Flow<List<PurchasedESim>> createFlow(Unit param) {
        // mapLatest cancels the mapper's unfinished work for an earlier emission when the
        // repository emits again, so only the newest value is mapped.
        return FlowKt.mapLatest(
                this.eSimRepository.getUserESims(),
                (Function2) new PurchasedESimsMapper(this.eSimRepository));
    }

    // Emits the loading state before the flow delivers data.
    @Override
    public Object emit(
            FlowCollector<? super UiState<? extends List<PurchasedESim>>> flowCollector,
            Continuation<? super Unit> continuation) {
        Object result = ((FlowCollector) flowCollector).emit(UiState.Loading.INSTANCE, continuation);
        // If the collector suspended, the COROUTINE_SUSPENDED marker must be passed back so the
        // caller resumes through the continuation. Otherwise the emit has finished and Unit is
        // returned.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
