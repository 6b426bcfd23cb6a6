/*
 * Keeps copies of the passphrase and mnemonic and wipes any earlier copy before replacing it; only
 * the passphrase goes into saved state. Registration and QR recovery both run restore, which
 * derives a seed, turns it into a key pair, checks the DID, stores the account and logs in.
 * onCleared wipes both secrets.
 */
package io.mivezo.presentation.expert.recover.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.core.AccountCredentials
import app.core.AccountRepository3
import app.core.CodecEngine
import app.core.StringResolver
import app.core.UiState
import app.core.ViewBindings
import app.core.ViewModelScopeHolder
import app.core.missingInput
import app.core.wipe
import io.mivezo.crypto.encoding.MultiBase
import io.mivezo.domain.account.usecase.LoginUseCase
import io.mivezo.domain.did.usecase.ResolveDidForPublicKeyUseCase
import io.mivezo.domain.profile.model.PaperWallet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json

/**
 * Holds the self-custody recovery of ExpertUserActivity: the passphrase of the first step and the
 * mnemonic of the second, or both from a scanned paper wallet. From them the account's keys are
 * derived, its DID is looked up, and the account is stored and logged in.
 */
class ExpertUserRecoverViewModel(
    private val dispatchers: StringResolver,
    private val resolveDidForPublicKeyUseCase: ResolveDidForPublicKeyUseCase,
    private val secretStore: AccountRepository3,
    private val recoveryRepository: CodecEngine,
    private val loginUseCase: LoginUseCase,
    private val savedStateHandle: SavedStateHandle,
) : ViewModelScopeHolder() {

    /**
     * After the process is recreated, the passphrase comes back from saved state, but the mnemonic
     * starts null and must be set again.
     */
    private var passphrase: CharArray? = savedStateHandle.get<CharArray>(PASSPHRASE_KEY)
    private var mnemonic: CharArray? = null

    /** Keeps a copy of the passphrase typed on the first step. */
    fun recover(passphrase: CharArray) {
        // The earlier copy is wiped before the field points at a new copy; the caller's array is
        // not kept, so clearing it remains the caller's job.
        this.passphrase.wipe()
        this.passphrase = passphrase.copyOf()
        savedStateHandle[PASSPHRASE_KEY] = this.passphrase
    }

    /** Keeps a copy of the mnemonic confirmed on the second step. */
    fun setPassword(mnemonic: CharArray) {
        this.mnemonic.wipe()
        this.mnemonic = mnemonic.copyOf()
    }

    /** Loading, then Success once the account is stored and logged in, or an error to show. */
    fun processAccountRegistration(): Flow<UiState<Unit>> = flow {
        emit(UiState.Loading)
        // A failure without a message falls back to the default error text resolved by
        // dispatchers.
        emit(
            restore(passphrase ?: missingInput(), mnemonic ?: missingInput()).fold(
                onSuccess = { UiState.success(Unit) },
                onFailure = { UiState.error(it.message ?: dispatchers.resolve(ViewBindings.defaultErrorMessage)) },
            )
        )
    }

    /** The paper wallet's QR holds the passphrase and mnemonic, each multibase-encoded. */
    fun recoverFromQr(qrContent: String): Flow<UiState<Unit>> = flow {
        emit(UiState.Loading)
        // Parsing, decoding and restore form one Result chain, so a failure in any of them ends in
        // UiState.Error carrying that exception.
        val result = runCatching { Json.decodeFromString(PaperWallet.Companion.serializer(), qrContent) }
            .mapCatching { wallet ->
                val passphrase = MultiBase.decode(wallet.passphrase).decodeToString().toCharArray()
                val mnemonic = MultiBase.decode(wallet.mnemonicCode).decodeToString().toCharArray()
                // The decoded secrets are wiped in finally, on success or failure; restore gives
                // the account its own copies, so wiping these leaves the account's arrays
                // untouched.
                try {
                    restore(passphrase, mnemonic).getOrThrow()
                } finally {
                    passphrase.wipe()
                    mnemonic.wipe()
                }
            }
        emit(
            result.fold(
                onSuccess = { UiState.success(Unit) },
                onFailure = { UiState.Error(it) },
            )
        )
    }

    private suspend fun restore(passphrase: CharArray, mnemonic: CharArray): Result<Unit> = runCatching {
        val seed = recoveryRepository.derive(passphrase, mnemonic)
        // The seed is zeroed even when wrap throws, so it does not outlive key creation.
        val keyPair = try {
            recoveryRepository.wrap(seed)
        } finally {
            seed.fill(0)
        }
        val account = AccountCredentials.SelfSovereign(keyPair, mnemonic.copyOf(), passphrase.copyOf())
        // The DID must already be registered for these keys; an unknown key fails the recovery.
        resolveDidForPublicKeyUseCase(keyPair.publicKey).getOrThrow()
        // Storing comes after the DID check, so an unknown key is never stored; a failed login
        // still leaves the account stored.
        secretStore.storeAccount(account)
        loginUseCase(account).getOrThrow()
    }

    public override fun onCleared() {
        passphrase.wipe()
        passphrase = null
        mnemonic.wipe()
        mnemonic = null
        // The saved passphrase is removed as well, so it is not restored once the view model has
        // ended.
        savedStateHandle.remove<CharArray>(PASSPHRASE_KEY)
    }

    private companion object {
        const val PASSPHRASE_KEY = "passphrase_key"
    }
}
