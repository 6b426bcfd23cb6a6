/*
 * Handles expert user registration after the mnemonic is validated, using the account register
 * held in state and restored from saved state. The register is turned into a prepared account,
 * which is stored, registered by its public key, passed through the data bundle and KYC name steps
 * and then logged in. Progress goes out on events as loading, then success or error.
 * onMnemonicValidated reads whatever updateState last set, and onCleared destroys that register.
 */
package io.mivezo.presentation.expert.register.viewmodel

import app.core.AccountRepository3
import app.core.ViewBindings as AppStrings
import app.core.PrepareAccountUseCase
import app.core.StringResolver
import app.core.UiState
import app.core.ViewModelScopeHolder
import io.mivezo.core.coroutines.runOnBackgroundIo
import io.mivezo.core.extensions.flatMap
import io.mivezo.domain.account.usecase.LoginUseCase
import io.mivezo.domain.did.model.AccountRegister
import io.mivezo.domain.did.usecase.RegisterUserDidUseCase
import io.mivezo.domain.kyc.usecase.SetKYCNamesUseCase
import io.mivezo.domain.mobile.usecase.AssignFreeDataBundleUseCase
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.SavedStateHandle as hr2

class ExpertUserRegisterViewModel(
    private val stringProvider: StringResolver,
    private val loginUseCase: LoginUseCase,
    private val registerUserDidUseCase: RegisterUserDidUseCase,
    private val prepareAccountUseCase: PrepareAccountUseCase,
    private val accountStorage: AccountRepository3,
    private val kycCheckUseCase: SetKYCNamesUseCase,
    private val deviceTokenUseCase: AssignFreeDataBundleUseCase,
    @JvmField val savedStateHandle: hr2
) : ViewModelScopeHolder() {
    val state = MutableStateFlow(savedStateHandle.get<AccountRegister>(STATE_KEY) ?: AccountRegister(null, null))
    /**
     * With one extra slot and DROP_OLDEST, emit never suspends, and an event nobody has read yet
     * is replaced by the next one.
     */
    val events = MutableSharedFlow<UiState<Unit>?>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    fun onMnemonicValidated() {
        scope.launch {
            events.emit(value = UiState.Loading)
            runOnBackgroundIo {
                // The outer finally destroys this copy whether preparation succeeds, fails or
                // throws.
                val userState = state.value.copy()
                val result = try {
                    // Each step runs only through flatMap on the previous step's result, in this
                    // order: prepare, store, register the DID, data bundle, KYC names, login.
                    prepareAccountUseCase.invoke(userState).flatMap { account ->
                        // the prepared account is destroyed once the chain has finished
                        try {
                            // The account is stored before it is destroyed in the finally block
                            // once the chain returns.
                            accountStorage.storeAccount(account)
                            registerUserDidUseCase.invoke(account.keyPair().publicKey).flatMap {
                                deviceTokenUseCase(Unit).flatMap {
                                    // This is set before the KYC and login steps run, so it can be
                                    // true even when a later step fails.
                                    validated = it
                                    kycCheckUseCase(Unit).flatMap {
                                        loginUseCase.invoke(account)
                                    }
                                }
                            }
                        } finally {
                            account.destroy()
                        }
                    }
                } finally {
                    userState.destroy()
                }
                // getOrThrow turns a failed result into an exception, so the failure reaches the
                // onFailure branch below.
                result.getOrThrow()
            }.onSuccess {
                events.emit(value = UiState.success(it))
            }.onFailure {
                // If the error has no message, the default error text is used.
                events.emit(value = UiState.error(message = it.message ?: stringProvider.resolve(AppStrings.defaultErrorMessage)))
            }
        }
    }

    override fun onCleared() {
        state.value.destroy()
        state.value = AccountRegister(null, null)
        // tryEmit is used because onCleared cannot suspend, and null tells collectors the screen
        // has been cleared.
        events.tryEmit(null)
    }

    var validated: Boolean = false

    /** Replaces the register and keeps it in saved state. */
    fun updateState(register: AccountRegister) {
        savedStateHandle[STATE_KEY] = register
        state.value = register
    }

    companion object {
        private const val STATE_KEY = "state_key"
    }
}
