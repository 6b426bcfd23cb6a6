/*
 * Checks a passphrase the user typed against the stored secret for the current account type. The
 * account type loads once at construction. `confirmButtonState` combines it with the typed
 * `passphraseState` to decide whether confirming is allowed. `onConfirmButtonClicked` loads the
 * stored secret that matches the type, compares it with the input character by character, and then
 * wipes the stored copy.
 */
package io.mivezo.presentation.settings.authentication
import app.core.CameraPreconditions

import app.core.ConfirmationResult
import app.core.DeviceRepository
import app.core.ErrorMapper
import app.core.StringResolver
import app.core.ViewBindings
import app.core.ViewModelScopeHolder
import app.core.isBlankChars
import app.core.wipe
import io.mivezo.domain.account.model.AccountType
import io.mivezo.domain.account.model.Passphrase
import io.mivezo.domain.account.model.PassphraseStrengthEvaluator
import io.mivezo.domain.account.usecase.GetAccountPassphraseUseCase
import io.mivezo.domain.account.usecase.GetAccountPasswordUseCase
import io.mivezo.domain.account.usecase.GetAccountTypeUseCase
import io.mivezo.presentation.base.model.ButtonState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class AuthenticationViewModel(
    private val stringResources: StringResolver,
    private val passphraseUseCase: GetAccountPassphraseUseCase,
    private val savedPassphraseUseCase: GetAccountPasswordUseCase,
    private val accountTypeUseCase: GetAccountTypeUseCase,
    val settingsStore: DeviceRepository,
) : ViewModelScopeHolder() {

    /**
     * Stays null if the init load fails, which keeps the button disabled and sends confirmation
     * into the `ViewBindings.fail` branch.
     */
    val accountTypeState = MutableStateFlow<AccountType?>(null)

    /**
     * Held as a CharArray so the contents can be overwritten; null means nothing has been entered
     * yet.
     */
    val passphraseState = MutableStateFlow<CharArray?>(null)

    init {
        scope.launch {
            accountTypeUseCase(Unit)
                .onSuccess { accountTypeState.value = it }
        }
    }

    /**
     * The getter builds a new combined flow on each access, and it emits only once both state
     * flows have a value.
     */
    val confirmButtonState: Flow<ButtonState>
        get() = passphraseState.combine(accountTypeState) { passphrase, accountType ->
            when (accountType) {
                // Only length is checked here: 5 characters gives Disabled and 6 gives Enabled,
                // whatever their strength.
                AccountType.CUSTODY_SERVICE -> if (passphrase == null || passphrase.size < 6) ButtonState.Disabled else ButtonState.Enabled
                AccountType.SELF_SOVEREIGN -> {
                    // The possibly null input is passed straight to the estimator, and only MEDIUM
                    // or STRONG enables the button.
                    when (PassphraseStrengthEvaluator.estimateStrength(passphrase)) {
                        Passphrase.Strength.STRONG,
                        Passphrase.Strength.MEDIUM -> ButtonState.Enabled

                        else -> ButtonState.Disabled
                    }
                }
                else -> ButtonState.Disabled
            }
        }

    suspend fun onConfirmButtonClicked(): ConfirmationResult {
        // Blank or missing input is rejected before any stored secret is fetched.
        val candidate = passphraseState.value ?: return ConfirmationResult.InvalidPassphrase
        if (isBlankChars(candidate)) return ConfirmationResult.InvalidPassphrase

        val accountType = accountTypeState.value
            ?: ViewBindings.fail("Missing account type")

        // A failed fetch returns the mapped error message right away, so there is no secret to
        // wipe.
        val storedPassphrase = when (accountType) {
            AccountType.CUSTODY_SERVICE -> savedPassphraseUseCase(Unit)
            AccountType.SELF_SOVEREIGN -> passphraseUseCase(Unit).map { it.requireValue() }
        }.getOrElse { e ->
            return ConfirmationResult.Message(ErrorMapper.map(e, stringResources).message)
        }

        return try {
             // contentEquals compares elements, so arrays of different lengths never match.
             if (storedPassphrase.contentEquals(candidate))
                 ConfirmationResult.Success
             else
                 ConfirmationResult.WrongPassphrase
        } finally {
            // Clear the stored secret from memory
            storedPassphrase.wipe()
        }
    }
}
