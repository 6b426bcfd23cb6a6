package io.mivezo.presentation.settings.deleteaccount;

import kotlinx.coroutines.flow.StateFlowImpl;

import kotlinx.coroutines.flow.SafeFlow;
import app.core.CameraPreconditions;
import app.core.ViewModelScopeHolder;
import io.mivezo.domain.custody.usecase.DeleteAccountAndLogoutUseCase;

/**
 * ViewModel for the Delete Account action in settings.
 */
public final class DeleteAccountViewModel extends ViewModelScopeHolder {
    public final DeleteAccountAndLogoutUseCase custodyUseCase;
    public final StateFlowImpl isDeleting;

    public DeleteAccountViewModel(DeleteAccountAndLogoutUseCase custodyUseCase) {
        this.custodyUseCase = custodyUseCase;
        // A StateFlow always holds a value, so collectors get FALSE before any delete call.
        isDeleting = CameraPreconditions.mutableStateFlow(Boolean.FALSE);
    }

    public final SafeFlow deleteAccountAndLogout() {
        // Each call builds a new SafeFlow around a new block bound to this view model.
        return new SafeFlow(new DeleteAccountViewModel$deleteAccountAndLogout$1(this, null));
    }
}
