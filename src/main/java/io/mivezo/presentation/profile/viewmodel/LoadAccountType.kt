/*
 * Puts the account type from a successful accountUseCase result into emailInput; failures change
 * nothing.
 */
package io.mivezo.presentation.profile.viewmodel

public suspend fun EmailViewModel.loadAccountType() {
    accountUseCase(Unit)
        .onSuccess { type ->
            emailInput.value = type
        }
}
