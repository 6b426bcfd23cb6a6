/*
 * Stores a successful state's data in verificationState; every other state leaves it untouched.
 */
package io.mivezo.presentation.profile.viewmodel

import app.core.EmailStatus
import app.core.UiState

public suspend fun EmailViewModel.collectEmailStatus(state: UiState<EmailStatus?>) {
    if (state is UiState.Success) {
        verificationState.value = state.data
    }
}
