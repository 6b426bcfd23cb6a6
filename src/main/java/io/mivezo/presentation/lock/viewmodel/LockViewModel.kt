/*
 * Drives the lock screen: on creation it clears the stored foreground time, then asks for the
 * account type and, only if that call succeeds, starts its flow collectors. The account type picks
 * the PIN or passphrase strings and decides how live typing in passwordInput becomes an Empty or
 * Filled lockState. Submitted entries arrive through passphraseInput and are compared with the
 * stored secret, which sets either Unlocked, with a fresh foreground time, or Failed. login feeds
 * that flow, unlock skips the check, and logout reports its progress through logoutState.
 */
package io.mivezo.presentation.lock.viewmodel

import app.core.DeviceRepository
import app.core.LockState
import app.core.StringResolver
import app.core.UiState
import app.core.ViewBindings
import io.mivezo.app.R
import app.core.ViewModelScopeHolder
import app.core.wipe
import io.mivezo.domain.account.model.AccountType
import io.mivezo.domain.account.model.PassphraseStrengthEvaluator
import io.mivezo.domain.account.usecase.GetAccountPassphraseUseCase
import io.mivezo.domain.account.usecase.GetAccountTypeUseCase
import io.mivezo.domain.account.usecase.GetPasswordUseCase
import io.mivezo.domain.account.usecase.LogoutUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class LockViewModel(
    val accountTypeUseCase: GetAccountTypeUseCase,
    val custodyPassphraseUseCase: GetPasswordUseCase,
    val selfSovereignPassphraseUseCase: GetAccountPassphraseUseCase,
    val sessionTimeoutStore: DeviceRepository,
    val stringProvider: StringResolver,
    val logoutUseCase: LogoutUseCase
) : ViewModelScopeHolder() {
    /**
     * passphraseInput holds submitted entries that get checked, while passwordInput only reflects
     * live typing for the Empty or Filled state.
     */
    val passphraseInput = MutableStateFlow<CharArray?>(null)
    val passwordInput = MutableStateFlow<CharArray?>(null)

    val messageState = MutableStateFlow<String?>(null)

    /**
     * hintText and errorText start as the PIN strings and are replaced for self-sovereign accounts
     * before any Failed state can read them.
     */
    var hintText = stringProvider.getString(R.string.lock_screen_pin_failed_hint)

    var errorText = stringProvider.getString(R.string.lock_screen_pin_error)

    /**
     * Holds CUSTODY_SERVICE until the account type call succeeds, and keeps it if that call fails.
     */
    val accountTypeState = MutableStateFlow<AccountType?>(
        AccountType.CUSTODY_SERVICE
    )
    val lockState = MutableStateFlow<LockState>(LockState.Empty)
    val logoutState = MutableStateFlow<UiState<Unit>?>(null)
    /**
     * Dropping the initial null means observers only see Loading, Success or an error.
     */
    val logoutFlow = logoutState.filterNotNull()

    /**
     * Set in onSuccess before the passphraseInput collector starts, so the collector can always
     * read it.
     */
    lateinit var currentAccountType: AccountType

    init {
        // The time is reset to 0 here, and only a matching entry or unlock() writes the current
        // time again.
        sessionTimeoutStore.setLastForegroundTime(0L)
        scope.launch {
            accountTypeUseCase(Unit)
                .onSuccess { accountType ->
                    currentAccountType = accountType
                    when (accountType) {
                        AccountType.CUSTODY_SERVICE -> {
                            accountTypeState.value = AccountType.CUSTODY_SERVICE
                            passwordInput
                                .map {
                                    // For example, null or "  " gives Empty, while " 1" gives
                                    // Filled.
                                    if (it == null || it.all { c -> c.isWhitespace() }) LockState.Empty else LockState.Filled
                                }
                                .onEach {
                                    lockState.emit(it)
                                }
                                .launchIn(scope)
                            messageState.value = stringProvider.getString(R.string.lock_screen_pin_message)
                        }

                        AccountType.SELF_SOVEREIGN -> {
                            hintText = stringProvider.getString(R.string.lock_screen_passphrase_failed_hint)
                            errorText = stringProvider.getString(R.string.lock_screen_passphrase_error)
                            accountTypeState.value = AccountType.SELF_SOVEREIGN
                            passwordInput
                                .map { PassphraseStrengthEvaluator.estimateStrength(it) }
                                .map {
                                    // only the strength levels with ordinal 1 and 2 count as filled input
                                    when (it?.ordinal) {
                                        // A null strength falls to else and gives Empty.
                                        1, 2 -> LockState.Filled
                                        else -> LockState.Empty
                                    }
                                }
                                .onEach {
                                    lockState.emit(it)
                                }
                                .launchIn(scope)
                            messageState.value = stringProvider.getString(R.string.lock_screen_passphrase_message)
                        }
                    }
                    passphraseInput
                        .onEach { passphrase ->
                            if (passphrase == null) return@onEach
                            val storedPassword = when (currentAccountType) {
                                AccountType.CUSTODY_SERVICE -> custodyPassphraseUseCase(Unit)
                                AccountType.SELF_SOVEREIGN -> selfSovereignPassphraseUseCase(Unit).map { it.requireValue() }
                            }.getOrElse { return@onEach }
                            // contentEquals compares element by element, so both the length and
                            // every character must match.
                            val authorized = storedPassword.contentEquals(passphrase)
                            if (authorized) {
                                sessionTimeoutStore.setLastForegroundTime(System.currentTimeMillis())
                                lockState.value = LockState.Unlocked
                            } else {
                                lockState.value = LockState.Failed(
                                    hintText,
                                    errorText
                                )
                            }
                            // The fetched copy of the stored secret is wiped after either outcome.
                            storedPassword.wipe()
                        }
                        .launchIn(scope)
                }
        }
    }

    /**
     * Checks the typed PIN or passphrase against the stored one.
     */
    fun login(pinCode: String) {
        // Each call makes a new array, and StateFlow compares arrays by identity, so retrying the
        // same PIN still emits and is checked again.
        passphraseInput.value = pinCode.toCharArray()
    }

    /**
     * Unlocks with no entry, once biometrics succeeded.
     */
    fun unlock() {
        // Nothing is verified here: the caller decides when skipping the entry is allowed.
        sessionTimeoutStore.setLastForegroundTime(System.currentTimeMillis())
        lockState.value = LockState.Unlocked
    }

    fun logout() {
        // Loading is set right away, before the coroutine runs, so the UI can react at once.
        logoutState.value = UiState.Loading
        scope.launch {
            logoutUseCase(LogoutUseCase.Params(false))
                .onSuccess {
                    logoutState.value = UiState.Success(Unit)
                }
                .onFailure {
                    logoutState.value = UiState.error(
                        stringProvider.getString(R.string.lock_screen_logout_error)
                    )
                }
        }
    }
}
