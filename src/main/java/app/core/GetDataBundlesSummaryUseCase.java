/*
 * Flow use case whose output is driven by the session store. It observes sessionStore, drops null
 * emissions, and hands that stream, together with a flatMapLatest transform built from this use
 * case, to CameraPreconditions.transformLatest. The param argument must be non-null but is
 * otherwise unused.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import io.mivezo.domain.core.usecase.FlowUseCase;
import io.mivezo.domain.mobile.usecase.GetDataBundlesSummaryUseCase$execute$$inlined$flatMapLatest$1;

import kotlinx.coroutines.flow.FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1;


public final class GetDataBundlesSummaryUseCase extends FlowUseCase {

    public final DataBundleRepository repository;
    public final DeviceRepository sessionStore;

    public GetDataBundlesSummaryUseCase(DataBundleRepository repository, DeviceRepository sessionStore,
            AccountRepository2 accountRepository2) {
        // The third constructor argument goes only to the FlowUseCase superclass, along with null,
        // and this class keeps no field for it.
        super(accountRepository2, null);
        this.repository = repository;
        this.sessionStore = sessionStore;
    }

    @Override
    public final Flow2 execute(Object param) {
        Intrinsics.checkNotNullParameter(param, "param");
        // The transform receives this instance, and through it the public repository and
        // sessionStore fields; its first argument is null.
        return CameraPreconditions.transformLatest(new FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1(sessionStore.observe()),
                new GetDataBundlesSummaryUseCase$execute$$inlined$flatMapLatest$1(null, this));
    }
}
