/*
 * Runs a sign-up as a chain of steps: create the account, store it, register its DID, register the
 * user, store the secrets, assign a free data bundle, set KYC names, then log in.
 * completeRegistration reads its inputs from registerDataFlow, which starts from the saved-state
 * entry and is edited through updateRegisterData. Progress goes out on registrationStateFlow as
 * loading, success or an error with a retry. Most steps set a done flag on success, so a retry
 * skips them. onCleared wipes the held data and resets those flags.
 */
package io.mivezo.presentation.custody.register.viewmodel

import app.core.AccountRepository3
import app.core.AccountCredentials as Account
import io.mivezo.domain.custody.usecase.CreateAccountUseCase
import app.core.PublicKey
import app.core.ErrorMapper
import app.core.Logger
import app.core.StringResolver
import io.mivezo.app.R
import app.core.UiState
import app.core.ViewModelScopeHolder
import app.core.MnemonicGenerator.generateMnemonic
import app.core.missingInput
import io.mivezo.core.coroutines.runOnBackgroundIo
import io.mivezo.core.exception.ApiException
import io.mivezo.core.extensions.flatMap
import io.mivezo.domain.account.usecase.LoginUseCase
import io.mivezo.domain.custody.model.RegisterData
import io.mivezo.domain.custody.model.copy
import io.mivezo.domain.custody.usecase.RegisterUserUseCase
import io.mivezo.domain.custody.usecase.StoreSecretsUseCase
import io.mivezo.domain.did.usecase.RegisterUserDidUseCase
import io.mivezo.domain.kyc.usecase.SetKYCNamesUseCase
import io.mivezo.domain.mobile.usecase.AssignFreeDataBundleUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.SavedStateHandle

class CustodyServiceRegisterViewModel(
    private val createAccountUseCase: CreateAccountUseCase,
    private val loginUseCase: LoginUseCase,
    private val registerUserUseCase: RegisterUserUseCase,
    private val storeSecretsUseCase: StoreSecretsUseCase,
    private val stringProvider: StringResolver,
    private val registerDidUseCase: RegisterUserDidUseCase,
    private val walletUseCase: AccountRepository3,
    private val kycUseCase: SetKYCNamesUseCase,
    private val freeBundleUseCase: AssignFreeDataBundleUseCase,
    private val savedStateHandle: SavedStateHandle,
) : ViewModelScopeHolder() {

    /**
     * Starts from the "register_data" saved-state entry when there is one, otherwise from an empty
     * RegisterData.
     */
    val registerDataFlow: MutableStateFlow<RegisterData> = MutableStateFlow(
        savedStateHandle.get<RegisterData>("register_data") ?: RegisterData()
    )

    /**
     * MutableStateFlow.update reapplies transform if the value changes meanwhile, so concurrent
     * edits are not lost.
     */
    fun updateRegisterData(transform: (RegisterData) -> RegisterData) = registerDataFlow.update(transform)

    /**
     * Stays null until the first attempt, then moves to Loading and ends as success or an error.
     */
    val registrationStateFlow: MutableStateFlow<UiState<Unit>?> = MutableStateFlow(null)

    /**
     * Each flag is set only inside its step's onSuccess, so a failed step stays pending and runs
     * again on retry.
     */
    private var isRegisterFinished = false
    private var isDidRegistered = false
    private var isSecretsStored = false
    private var isKycDone = false
    private var isFreeBundleDone = false

    /**
     * Holds the value the bundle use case returned; it stays false until that step succeeds.
     */
    public var isFreeBundlePurchased = false

    /**
     * Once done, this returns success(false) without calling the use case, and
     * isFreeBundlePurchased keeps the first result.
     */
    private suspend fun assignFreeBundle(): Result<Boolean> {
        if (isFreeBundleDone) {
            return Result.success(false)
        }

        return freeBundleUseCase.invoke(Unit).onSuccess { purchased ->
            Logger.DEFAULT.debug("isFreeBundlePurchaseAttemptDone true")
            isFreeBundlePurchased = purchased
            isFreeBundleDone = true
        }
    }

    /**
     * Has no done flag, so it runs on every attempt. Destroy wipes only the copies, which leaves
     * the caller's arrays from registerDataFlow intact for the later steps.
     */
    private suspend fun createAccount(
        mnemonicCode: CharArray,
        passphrase: CharArray?,
        password: CharArray,
        username: CharArray,
    ): Result<Account> {
        val registerData = RegisterData(
            mnemonicCode.copyOf(),
            passphrase?.copyOf(),
            password.copyOf(),
            username.copyOf(),
            null,
        )

        // The copied secrets are wiped once the call is done.
        try {
            return createAccountUseCase.invoke(registerData)
        } finally {
            registerData.destroy()
        }
    }

    /**
     * Skipped when already done, so a retry after a later failure does not resend the names.
     */
    private suspend fun kyc(): Result<Unit> {
        if (isKycDone) return Result.success(Unit)

        return kycUseCase.invoke(Unit).onSuccess {
            Logger.DEFAULT.debug("kycNamesUseCase true")
            isKycDone = true
        }
    }

    /**
     * Unlike createAccount and storeSecrets, this passes the arrays without copying them.
     */
    private suspend fun register(
        username: CharArray,
        password: CharArray,
        email: CharArray?
    ): Result<Unit> {
        if (isRegisterFinished) return Result.success(Unit)

        return registerUserUseCase.invoke(Triple(username, password, email)).onSuccess {
            Logger.DEFAULT.debug("isRegisterFinished true")
            isRegisterFinished = true
        }
    }

    /**
     * On a skipped call this returns success(Unit), whatever type the use case itself would
     * return.
     */
    private suspend fun registerDid(publicKey: PublicKey): Result<Any> {
        if (isDidRegistered) return Result.success(Unit)

        return registerDidUseCase.invoke(publicKey).onSuccess {
            isDidRegistered = true
        }
    }

    /**
     * The four arrays are copied into Params, so the destroy in finally cannot wipe the arrays
     * held in registerDataFlow.
     */
    private suspend fun storeSecrets(
        username: CharArray,
        password: CharArray,
        mnemonicCode: CharArray,
        passphrase: CharArray
    ): Result<Unit> {
        if (isSecretsStored) return Result.success(Unit)

        val params = StoreSecretsUseCase.Params(
            username.copyOf(),
            password.copyOf(),
            mnemonicCode.copyOf(),
            passphrase.copyOf(),
        )
        // The copied secrets are wiped once the call is done.
        try {
            return storeSecretsUseCase.invoke(params).onSuccess {
                Logger.DEFAULT.debug("isStoreSecretsFinished true")
                isSecretsStored = true
            }
        } finally {
            params.destroy()
        }
    }

    /**
     * The old data is destroyed before it is replaced, so its secret arrays do not stay in memory.
     */
    override fun onCleared() {
        registerDataFlow.value.destroy()
        registerDataFlow.value = RegisterData()
        isDidRegistered = false
        isRegisterFinished = false
        isSecretsStored = false
        isKycDone = false
        isFreeBundleDone = false
        isFreeBundlePurchased = false
    }

    public fun completeRegistration() {
        scope.launch {
            registrationStateFlow.emit(UiState.Loading)

            runOnBackgroundIo {
                // A missing mnemonic is generated and written back to the flow, so a retry reuses
                // the same words instead of creating new ones.
                val mnemonicCode = registerDataFlow.value.mnemonicCode
                    ?: generateMnemonic().chars.also { generated ->
                        registerDataFlow.update { it.copy(mnemonicCode = generated) }
                    }

                val email = registerDataFlow.value.email
                // Username and password are required, while email and passphrase may be null.
                val username = registerDataFlow.value.username ?: missingInput()
                val password = registerDataFlow.value.password ?: missingInput()
                val passphrase = registerDataFlow.value.passphrase

                // Each step runs only after the previous one succeeded; steps already done are skipped on retry.
                createAccount(mnemonicCode, passphrase, password, username).flatMap { account ->
                    walletUseCase.storeAccount(account)
                    // The DID is registered with the public key of the newly created account's key
                    // pair.
                    registerDid(account.keyPair().publicKey).flatMap {
                        register(username, password, email).flatMap {
                            // The passphrase is the password the created custody account holds, not the optional
                            // input one; if the account has none, requireNotNull throws and the
                            // attempt fails.
                            storeSecrets(username, password, mnemonicCode, requireNotNull((account as Account.Custody).password())).flatMap {
                                // The result of assignFreeBundle is ignored, so the chain goes on
                                // whether or not a bundle was purchased.
                                assignFreeBundle().flatMap {
                                    kyc().flatMap {
                                        // Login is the last step, and its result decides success
                                        // for the whole chain.
                                        loginUseCase.invoke(account)
                                    }
                                }
                            }
                        }
                    }
                }.getOrThrow()
            }.onSuccess {
                registrationStateFlow.emit(UiState.success(Unit))
            }.onFailure { throwable ->
                val error = when {
                    // For example, a CONFLICT maps to "username already registered". A BAD_REQUEST
                    // whose first error code is "invalid_email" maps to the invalid-email text.
                    // Any other failure goes through ErrorMapper.
                    throwable is ApiException && throwable.errorType == ApiException.HttpApiErrorType.CONFLICT -> stringProvider.getString(
                        R.string.username_already_registered
                    )

                    throwable is ApiException && throwable.errorType == ApiException.HttpApiErrorType.BAD_REQUEST -> {
                        if (throwable.errorCodes.firstOrNull() == "invalid_email") {
                            stringProvider.getString(R.string.invalid_email)
                        } else {
                            ErrorMapper.toMessage(throwable, stringProvider).message
                        }
                    }

                    else -> ErrorMapper.toMessage(throwable, stringProvider).message
                }

                // Retry reruns the whole chain. Flagged steps that already succeeded are skipped,
                // while createAccount, storeAccount and login run again.
                registrationStateFlow.emit(
                    UiState.error(
                        message = error,
                        title = stringProvider.getString(R.string.sign_up_error_title),
                        retry = { completeRegistration() }
                    )
                )
            }
        }
    }
}
