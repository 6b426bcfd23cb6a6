package io.mivezo.presentation.settings.deleteaccount;
import app.core.CameraPreconditions;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import app.core.ViewModelScopeHolder;
import io.mivezo.domain.custody.usecase.DeleteAccountAndLogoutUseCase;

/**
 * ViewModel for the Delete Account action in settings.
 */
public final class DeleteAccountViewModel extends ViewModelScopeHolder {
    public final DeleteAccountAndLogoutUseCase custodyUseCase;
    public final MutableStateFlow isDeleting;

    public DeleteAccountViewModel(DeleteAccountAndLogoutUseCase custodyUseCase) {
        this.custodyUseCase = custodyUseCase;
        // A StateFlow always holds a value, so collectors get FALSE before any delete call.
        isDeleting = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    }

    public final Flow deleteAccountAndLogout() {
        // Each call builds a new flow around a new block bound to this view model.
        return FlowKt.flow((collector, continuation) -> DeleteAccountAndLogoutFlowKt.deleteAccountAndLogout((FlowCollector) collector, this, continuation));
    }
}
